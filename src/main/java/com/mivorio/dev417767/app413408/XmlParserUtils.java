package com.mivorio.dev417767.app413408;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility class providing XML-parsing and formatting helper methods
 * used by other classes
 */
public final class XmlParserUtils {
	/**
	 * Reads the text of the current element and moves the parser to its end tag if needed
	 * 
	 * @param parser The XMLPullParser to read from
	 * @return The text content of the current element
	 * @throws IOException
	 * @throws XmlPullParserException 
	 */
	public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		// XmlPullParser's nextText needs the parser on a START_TAG and normally leaves it on the
		// matching END_TAG.
		final String result = parser.nextText();
		// Moves to the next tag only when the parser did not end on an END_TAG, so callers always
		// continue from a tag.
		if(parser.getEventType() != XmlPullParser.END_TAG) {
			parser.nextTag();
		}
		return result;
	}
	
	/**
	 * Retrieves a named attribute value from the current tag, matching the name case-insensitively
	 * 
	 * @param parser XML deserializer
	 * @param name The XML key to retrieve the value for
	 * @return The stored value, or an empty string if there is none
	 */
	public static String getAttributeValue(XmlPullParser parser, String name) {
		String result = "";
		
		// A null or empty name returns the empty string without looking at the attributes.
		if(name != null && !"".equals(name)) {
			final int count = parser.getAttributeCount();
			for(int i = 0; i < count; i++) {
				// The first attribute whose name matches ignoring case wins; later duplicates are
				// ignored.
				if(name.equalsIgnoreCase(parser.getAttributeName(i))) {
					return parser.getAttributeValue(i);
				}
			}
		}
		
		return result;
	}
}
