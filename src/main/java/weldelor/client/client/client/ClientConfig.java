package weldelor.client.client.client;

import weldelor.global.Configuration;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Reads the client configuration file. Unlike Configuration, each attribute is stored under
 * Element_Attribute, e.g. &lt;HttpServer IPNr="..."/&gt; gives "HttpServer_IPNr".
 */
public class ClientConfig extends Configuration
{
  @Override
  public void startElement(String namespaceURI, String localName, String qName, Attributes attr) throws SAXException
  {
    AttributesImpl keys = new AttributesImpl(attr);

    for (int i = 0; i < keys.getLength(); i++)
    {
      keys.setLocalName(i, qName + "_" + keys.getLocalName(i));
    }

    super.startElement(namespaceURI, localName, qName, keys);
  }
}
