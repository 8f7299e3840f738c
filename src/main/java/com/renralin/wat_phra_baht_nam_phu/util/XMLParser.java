/*
 * A SAX handler that collects one XmlValues per item element. startDocument creates the list,
 * every start tag resets the text buffer, and characters appends to it. Ending title, id,
 * description, img or price saves the buffer into a field, and ending item builds an XmlValues
 * from the current fields. The fields are never cleared, so an item lacking a child reuses the
 * previous item's value. Names are matched on localName, which SAX fills only when the parser is
 * namespace-aware.
 */
package com.renralin.wat_phra_baht_nam_phu.util;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParser extends DefaultHandler {

	public ArrayList<XmlValues> list;
	String title, id, des, img, price;
	StringBuilder builder;

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<XmlValues>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Reset on every start tag, so the buffer holds only text read since the latest opening
		// element.
		builder = new StringBuilder();

		if (localName.equals("sangkatan")) {
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equals("item")) {

			XmlValues value = new XmlValues(id, title, des, img, price);
			list.add(value);

		} else if (localName.equalsIgnoreCase("title")) {
			title = builder.toString();
		} else if (localName.equalsIgnoreCase("id")) {
			id = builder.toString();

		} else if (localName.equalsIgnoreCase("description")) {
			des = builder.toString();
		}
		else if (localName.equalsIgnoreCase("img")) {
			img = builder.toString();

		} else if (localName.equalsIgnoreCase("price")) {
			price = builder.toString();

		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// A parser may deliver one element's text in several chunks, so each chunk is appended
		// rather than assigned.
		String chars = new String(ch, start, length);
		builder.append(chars);
	}
}
