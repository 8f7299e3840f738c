package com.renralin.wat_phra_baht_nam_phu;

/**
 * Screen shown after a successful payment: a text for the donor to read and a button back to the
 * main menu. It behaves as LastPageActivity, whose button it shares, with its own layout.
 */
public class ReadPageActivity extends LastPageActivity {
	@Override
	public void setContentView(int layoutResID) {
		// Whatever layout LastPageActivity passes in, this screen always shows layout_readpage.
		super.setContentView(R.layout.layout_readpage);
	}
}
