/*
 * Builds one list row per entry, showing its name, detail, price and an image loaded from assets,
 * with headings above some positions chosen by Configs.INFORMATION_TOPIC_NUMBER. Each row's price
 * area toggles a selection. The static arr_int holds 0 or 1 per position, and the static SUM_ALL
 * total gains or loses the price parsed from DetailActivity.array_price. The total is formatted
 * into Configs.SEND_SUBMIT and shown in DetailActivity.txt_total. Because arr_int and SUM_ALL are
 * static, selections outlive any one adapter, and arr_int must hold an entry for every position
 * before rows are drawn.
 */
package com.renralin.wat_phra_baht_nam_phu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renralin.wat_phra_baht_nam_phu.DetailActivity;
import com.renralin.wat_phra_baht_nam_phu.R;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class ListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private Context context;

	/**
	 * Running total of the selected prices, changed only by row clicks: it adds on select and
	 * subtracts on deselect.
	 */
	public static double SUM_ALL;
	/**
	 * Selection flag per row position, 0 for unselected and 1 for selected; it must have at least
	 * getCount() entries or get(position) throws.
	 */
	public static ArrayList<Integer> arr_int = new ArrayList<Integer>();
	static int current_select = 100;
	/**
	 * Overwritten on each getView call with that row's asset path.
	 */
	String path = "";
	ArrayList<Borrijak> data = new ArrayList<Borrijak>();

	Boolean onSet = true;
	int layoutResourceId;

	public ListAdapter(Context context, int layoutResourceId,
			ArrayList<Borrijak> data) {
		super();
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so all row state is
		// rebuilt here from data and arr_int.
		View rowView = inflater.inflate(layoutResourceId, parent, false);

		TextView txttopic = rowView
				.findViewById(R.id.textView_topic_list);

		TextView txtdetail = rowView
				.findViewById(R.id.textView_detail_list);

		TextView txtprice = rowView
				.findViewById(R.id.textView_price_list);

		TextView txt_head1 = rowView
				.findViewById(R.id.textView_head_list_1);

		TextView txt_head2 = rowView
				.findViewById(R.id.textView_head_list_2);

		ImageView image = rowView
				.findViewById(R.id.imageView_list);

		final LinearLayout list_pricelist = rowView
				.findViewById(R.id.LinearLayout_price_list);

		Borrijak objBean = data.get(position);

		// The first heading appears only above position 0, with different text for topics 1 and 2;
		// any other topic hides it.
		if (position == 0) {
			switch (Configs.INFORMATION_TOPIC_NUMBER) {
			default:
				txt_head1.setText("");
				txt_head1.setVisibility(View.GONE);
				break;
			case 1:
				txt_head1.setVisibility(View.VISIBLE);
				txt_head1.setText(context.getResources().getText(
						R.string.txt_skt_topic_1));
				break;
			case 2:
				txt_head1.setVisibility(View.VISIBLE);
				txt_head1.setText(context.getResources().getText(
						R.string.txt_tb_topic_1));
				break;

			}

		} else {
			txt_head1.setVisibility(View.GONE);
		}

		// The second heading sits above position 3 for topic 1 and above position 2 for topic 2;
		// every other case hides it.
		if (position == 3 || position == 2) {
			switch (Configs.INFORMATION_TOPIC_NUMBER) {
			default:
				txt_head2.setText("");
				txt_head2.setVisibility(View.GONE);
				break;
			case 1:
				if (position == 3) {
					txt_head2.setVisibility(View.VISIBLE);
					txt_head2.setText(context.getResources().getText(
							R.string.txt_skt_topic_2));
				} else {
					txt_head2.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (position == 2) {
					txt_head2.setVisibility(View.VISIBLE);
					txt_head2.setText(context.getResources().getText(
							R.string.txt_tb_topic_2));
				} else {
					txt_head2.setVisibility(View.GONE);
				}
				break;
			}

		} else {
			txt_head2.setVisibility(View.GONE);
		}

		txttopic.setText(objBean.getName().toString());
		txtdetail.setText(objBean.getDetail().toString());
		txtprice.setText(objBean.getPrice().toString());

		if (Configs.INFORMATION_TOPIC_NUMBER == 1) {
			 // The path is the topic's folder prefix, then the image name, then ".png", for
			 // example prefix + "a1" + ".png".
			 path = Configs.IMG_PATH_SKT + objBean.getImage() + ".png";
		} else {
			 path = Configs.IMG_PATH_TB + objBean.getImage() + ".png";
		}
		// A missing or unreadable asset is only logged, and the ImageView is left without a new
		// drawable.
		try {

			InputStream stream = context.getAssets().open(path);
			image.setImageDrawable(Drawable.createFromStream(stream, null));
			stream.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		//set background
		if (arr_int.get(position).equals(0)){
			list_pricelist.setBackground(context.getResources().getDrawable(R.drawable.button));
		}else{
			list_pricelist.setBackground(context.getResources().getDrawable(R.drawable.plus));
		}

	
		final Animation clickAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_click);
		
		list_pricelist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				list_pricelist.startAnimation(clickAnimation);
				String baht= context.getResources().getString(R.string.baht);
				// The baht label is stripped from the same position's price string before parsing;
				// a non-numeric remainder throws NumberFormatException.
				Double price =Double.parseDouble(DetailActivity.array_price.get(position).replace(baht,""));
				
				list_pricelist.setBackgroundColor(Color.TRANSPARENT);
				list_pricelist.setBackgroundResource(R.drawable.plus);

				// The toggle maps 0 to 1 and adds the price, and maps 1 to 0 and subtracts it, so
				// selecting then deselecting restores the total up to floating-point rounding.
				if (arr_int.get(position).equals(0)) {
					arr_int.set(position, 1);

					list_pricelist.setBackgroundResource(R.drawable.plus);
					
					
					SUM_ALL = SUM_ALL + price;
				} else {
					arr_int.set(position, 0);

					list_pricelist.setBackgroundResource(R.drawable.button);
					
				
					SUM_ALL = SUM_ALL - price;
				}

				System.out.println(arr_int);
				System.out.println(position);

				System.out.println(arr_int.size());
				
				// The "0" pattern rounds to a whole number with no decimals, for example 149.6
				// becomes "150".
				Configs.SEND_SUBMIT = new DecimalFormat("0").format(SUM_ALL);
			
				DetailActivity.txt_total.setText(Configs.SEND_SUBMIT);
				
				
				//reset ค่า
				 if(Configs.SEND_SUBMIT.equals("-0")){
					Configs.SEND_SUBMIT="0";
					DetailActivity.txt_total.setText(Configs.SEND_SUBMIT);
				} 
				
		
		
			}
		});

		return rowView;
	}

	@Override
	public int getCount() {
		// The row count follows data, while getItem and getItemId both return the position itself
		// rather than the entry.
		return data.size();
	  
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
