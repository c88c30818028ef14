/*
 * Map of form descriptors keyed by id, filled from the forms element of the configuration. load
 * reads each form child in turn, keeps the valid ones, records the main one and checks the closing
 * tag. Lookups go either by id or by a descriptor's full class name.
 */
package com.lantanor.core.configuration;

import com.lantanor.Performer;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Forms extends HashMap<String, Form> {

	private static final long serialVersionUID = 1L;
	
	public static final String TAG_NAME = "forms";

	/**
	 * If several forms are marked main, the last one read wins; clear resets it to null.
	 */
	public Form _mainForm;
	
	public Forms() {}
	
	@Override
	public void clear() {
		this._mainForm = null;
		super.clear();
	}

    public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
    	if (parser.getEventType() != XmlPullParser.START_TAG || !TAG_NAME.equals(parser.getName())) {
    		throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(TAG_NAME, parser.getName()));
    	}
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (!Form.TAG_NAME.equals(parser.getName())) {
				throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected("label", parser.getName()));
            }
			Form form = new Form();
			form.load(parser);
			if (form.isValid()) {
				// A later form with the same id replaces the earlier one in the map.
				this.put(form.getId(), form);
				if (form.isMain()) {
					this._mainForm = form;
				}
			}
		}
        if (parser.getEventType() != XmlPullParser.END_TAG || !TAG_NAME.equals(parser.getName())) {
            throw new XmlPullParserException(Performer.Texts.ErrorXMLEndTagExpected(TAG_NAME, parser.getName()));
        }
     }

	public Form getForm(String id) {
		return this.get(id);
	}

	public Form getMainForm() {
		return this._mainForm;
	}

	public Form getFormDescriptor(Class<?> clazz) {
		Form result = null;
		String className = clazz.getName();
		for (Form form : values()) {
			// If two forms share a class name, HashMap iteration order decides which one is
			// returned.
			if (className.equals(form.getClassName())) {
				result = form;
				break;
			}
		}
		return result;
	}

}
