/*
 * Root of the parsed configuration, owning the labels, resources, forms, static outputs and
 * expiration sections. All sections are created empty, so the getters never return null. load
 * checks the host-app start tag and its version attribute, then passes each child element to the
 * matching section's load, which leaves the parser on that child's end tag. Sections may come in
 * any order, and a repeated section is loaded again into the same object.
 */
package com.lantanor.core.configuration;

import com.lantanor.Performer;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HostApp implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String TAG_NAME = "host-app";
	
	/**
	 * The only version load accepts; getVersion returns this value, not the one read from the
	 * file.
	 */
	private static String CURRENT_VERSION = "1.0";

	private Labels labels;

	private Resources resources;

	private StaticOutputs staticOutputs;

	private Expiration expiration;

	private Forms forms;
	
	private String appName;

	public HostApp() {
		this.labels = new Labels();
		this.forms = new Forms();
		this.resources = new Resources();
		this.staticOutputs = new StaticOutputs();
		this.expiration = new Expiration();
	}

    /**
     * Empties each section in place, so objects already returned by the getters see the change.
     */
    public void clear() {
    	this.labels.clear();
    	this.forms.clear();
    	this.resources.clear();
    	this.staticOutputs.clear();
    	this.expiration.clear();
	}
	
    public void load(XmlPullParser parser) throws XmlPullParserException, IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG || !TAG_NAME.equals(parser.getName())) {
			throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(TAG_NAME, parser.getName()));
		}
		String version = parser.getAttributeValue(null, "version");
		// A missing version attribute reads as null and also fails this check.
		if (!CURRENT_VERSION.equals(version)) {
			throw new XmlPullParserException(Performer.Texts.ErrorVersionNotSupported(CURRENT_VERSION, version));
		}
		// Null when the name attribute is absent.
		this.appName = parser.getAttributeValue(null,  "name");
		// nextTag skips whitespace between sections and stops at the host-app end tag, which ends
		// the loop.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (Labels.TAG_NAME.equals(parser.getName())) {
                labels.load(parser);
            }
            else if (Resources.TAG_NAME.equals(parser.getName())) {
            	resources.load(parser);
            }
            else if (Forms.TAG_NAME.equals(parser.getName())) {
            	forms.load(parser);
            }
            else if (StaticOutputs.TAG_NAME.equals(parser.getName())) {
            	staticOutputs.load(parser);
            }
			else if (Expiration.TAG_NAME.equals(parser.getName())) {
				expiration.load(parser);
			}
			else {
				String expectedTags = "labels;resources;forms";
				throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(expectedTags, parser.getName()));
			}
		}
		if (parser.getEventType() != XmlPullParser.END_TAG || !TAG_NAME.equals(parser.getName())) {
			throw new XmlPullParserException(Performer.Texts.ErrorXMLStartTagExpected(TAG_NAME, parser.getName()));
		}
	}

	public String getVersion() {
		return CURRENT_VERSION;
	}

	public Labels getLabels() {
		return labels;
	}

	public Resources getResources() {
		return resources;
	}

	public Forms getForms() {
		return forms;
	}

	public String getApplicationName() {
		return this.appName;
	}

	public StaticOutputs getStaticOutputs() {
		return staticOutputs;
	}

	public Expiration getExpiration() {
		return expiration;
	}

}
