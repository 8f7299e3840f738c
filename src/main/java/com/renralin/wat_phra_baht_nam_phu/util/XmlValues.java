/*
 * Read-only holder for one parsed item's id, title, description, image name and price, all kept as
 * the strings read; the constructor takes them in that order.
 */
package com.renralin.wat_phra_baht_nam_phu.util;

/**
 * One <item> of an offering list as XMLParser reads it.
 */
public class XmlValues {
	private String id, title, description, img, price;

	public XmlValues(String id, String title, String description, String img, String price) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.img = img;
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImg() {
		return img;
	}

	public String getPrice() {
		return price;
	}
}
