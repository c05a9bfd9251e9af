/*
 * A SAXException subtype that carries a message and, optionally, the exception that caused it.
 */
package app.parse;

import org.xml.sax.SAXException;

/***
 *xml解析异常
 * */
public final class XmlParseException extends SAXException {
    public XmlParseException(String msg) {
        super(msg);
    }

    public XmlParseException(String msg, Exception ex) {
        super(msg, ex);
    }
}
