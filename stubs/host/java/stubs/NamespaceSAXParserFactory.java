package stubs;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Stands in, on the test JVM, for Android's default SAXParserFactory, whose parsers process
 * namespaces by default so that handlers get localName. It hands on to the JVM's own factory with
 * namespace processing turned on. The build selects it through the system property
 * javax.xml.parsers.SAXParserFactory.
 */
public class NamespaceSAXParserFactory extends SAXParserFactory {
	private final SAXParserFactory platform = SAXParserFactory.newDefaultInstance();

	public NamespaceSAXParserFactory() {
		platform.setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		// Unlike the JDK factory, this ignores its own namespace and validation settings.
		return platform.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		platform.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return platform.getFeature(name);
	}
}
