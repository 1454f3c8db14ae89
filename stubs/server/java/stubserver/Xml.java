package stubserver;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * XML writing for the stand-in server's replies: compact (no whitespace between elements), text
 * escaped. Usage:
 *   new Xml().open("ArrayOfX").open("X").el("Code", "PEK").el("Name", name).close().close().toString()
 * Keep values free of "&", "<" and ">" where the app's parsers read them: several parsers keep only
 * the first text chunk, and an escaped character splits the text into chunks.
 */
public class Xml {

	public static final String STRING_NS = "http://schemas.microsoft.com/2003/10/Serialization/";

	private final StringBuilder sb = new StringBuilder();
	private final Deque<String> openTags = new ArrayDeque<String>();

	public static String esc(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** The single-string reply: <string xmlns="...Serialization/">text</string>. */
	public static String string(String text) {
		return "<string xmlns=\"" + STRING_NS + "\">" + esc(text) + "</string>";
	}

	/** <name>text</name>; a null text gives an empty element <name/>. */
	public static String tag(String name, Object text) {
		return text == null ? "<" + name + "/>" : "<" + name + ">" + esc(String.valueOf(text)) + "</" + name + ">";
	}

	public Xml open(String name) {
		sb.append('<').append(name).append('>');
		openTags.push(name);
		return this;
	}

	public Xml close() {
		sb.append("</").append(openTags.pop()).append('>');
		return this;
	}

	/** Closes every open element. */
	public Xml closeAll() {
		while (!openTags.isEmpty()) {
			close();
		}
		return this;
	}

	public Xml el(String name, Object text) {
		sb.append(tag(name, text));
		return this;
	}

	/** <name><string>v1</string><string>v2</string>...</name> */
	public Xml strings(String name, Iterable<String> values) {
		open(name);
		if (values != null) {
			for (String v : values) {
				el("string", v);
			}
		}
		return close();
	}

	/** Appends already-built XML. */
	public Xml raw(String xml) {
		sb.append(xml);
		return this;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
