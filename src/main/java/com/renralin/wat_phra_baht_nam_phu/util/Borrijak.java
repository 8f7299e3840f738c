package com.renralin.wat_phra_baht_nam_phu.util;

/**
 * One row of ListAdapter: the image name, title, description and price of an offering.
 */
public class Borrijak {
	/**
	 * The price is kept as display text, not a number; nothing in this class parses it.
	 */
	private String image, name, detail, price;

	public Borrijak(String image, String name, String detail, String price) {
		this.image = image;
		this.name = name;
		this.detail = detail;
		this.price = price;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getDetail() {
		return detail;
	}

	public String getPrice() {
		return price;
	}
}
