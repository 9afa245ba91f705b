/*
 * Walks the res folders in the order given, parses every XML file in their values folders, and
 * checks each defining attr against the names that earlier folders defined. The set of those names
 * grows only after a whole folder is done, so the first folder to define a name keeps it. A file
 * is written back only when one of its attrs was removed or stripped. Each argument must name an
 * existing directory.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Run by android-resources.sh with the libraries' res folders in priority order. The support
 * library and androidx define many of the same attrs, and aapt refuses a second definition of one
 * with enum or flag values. As Gradle's resource merger does, the first folder's definition
 * stands: a later top-level attr of that name is dropped, and a later defining attr inside a
 * declare-styleable becomes a bare reference. The values files are rewritten in place.
 */
public class DropRepeatedAttrs {

    public static void main(String[] resFolders) throws Exception {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Set<String> defined = new HashSet<>();
        for (String res : resFolders) {
            // Held apart so that repeats within one folder, such as an attr in both values and
            // values-v21, are all kept.
            Set<String> definedHere = new HashSet<>();
            for (File values : new File(res).listFiles((dir, name) -> name.startsWith("values"))) {
                for (File file : values.listFiles((dir, name) -> name.endsWith(".xml"))) {
                    Document document = builder.parse(file);
                    NodeList found = document.getElementsByTagName("attr");
                    // The tag list is live, so it is copied before any attr is removed; removing
                    // while indexing it would skip elements.
                    List<Element> attrs = new ArrayList<>();
                    for (int i = 0; i < found.getLength(); i++) {
                        attrs.add((Element) found.item(i));
                    }
                    boolean changed = false;
                    for (Element attr : attrs) {
                        String name = attr.getAttribute("name");
                        boolean topLevel = attr.getParentNode() == document.getDocumentElement();
                        // A format, or any child element such as an enum or flag value, makes an
                        // attr a definition; a bare name is only a reference.
                        boolean defining = attr.hasAttribute("format")
                                || attr.getElementsByTagName("*").getLength() > 0;
                        if (name.startsWith("android:") || !defining) {
                            continue;
                        }
                        if (!defined.contains(name)) {
                            definedHere.add(name);
                        } else if (topLevel) {
                            attr.getParentNode().removeChild(attr);
                            changed = true;
                        } else {
                            // Removing the format and every child node, text included, leaves a
                            // bare reference to the first definition.
                            attr.removeAttribute("format");
                            for (Node child; (child = attr.getFirstChild()) != null; ) {
                                attr.removeChild(child);
                            }
                            changed = true;
                        }
                    }
                    if (changed) {
                        TransformerFactory.newInstance().newTransformer()
                                .transform(new DOMSource(document), new StreamResult(file));
                    }
                }
            }
            defined.addAll(definedHere);
        }
    }
}
