/*
 * Turns an XML Schema into an XML UI description. getModel preparses the schema with the JDK's
 * internal Xerces into an XSModel, and generate picks the namespace and root element and walks
 * them. processTerm sends element declarations to processElementDeclaration and model groups to
 * processModelGroup, and complex element content recurses back into processTerm. Sequences and
 * choices become "container" and "choice" nodes in processCompositor, and atomic simple types
 * become "element" leaves under an "xmlui" node that XMLUtil saves. Occurrence counts travel down
 * as parameters, with Integer.MAX_VALUE meaning unbounded, alongside the enclosing element
 * declaration that names containers.
 */
package jeus.tool.xmlui.schema;

import com.sun.org.apache.xerces.internal.parsers.XMLGrammarPreparser;
import com.sun.org.apache.xerces.internal.util.SymbolTable;
import com.sun.org.apache.xerces.internal.xni.grammars.Grammar;
import com.sun.org.apache.xerces.internal.xni.grammars.XMLGrammarDescription;
import com.sun.org.apache.xerces.internal.xni.grammars.XSGrammar;
import com.sun.org.apache.xerces.internal.xni.parser.XMLInputSource;
import com.sun.org.apache.xerces.internal.xs.StringList;
import com.sun.org.apache.xerces.internal.xs.XSComplexTypeDefinition;
import com.sun.org.apache.xerces.internal.xs.XSConstants;
import com.sun.org.apache.xerces.internal.xs.XSElementDeclaration;
import com.sun.org.apache.xerces.internal.xs.XSModel;
import com.sun.org.apache.xerces.internal.xs.XSModelGroup;
import com.sun.org.apache.xerces.internal.xs.XSNamespaceItem;
import com.sun.org.apache.xerces.internal.xs.XSNamespaceItemList;
import com.sun.org.apache.xerces.internal.xs.XSObjectList;
import com.sun.org.apache.xerces.internal.xs.XSParticle;
import com.sun.org.apache.xerces.internal.xs.XSSimpleTypeDefinition;
import com.sun.org.apache.xerces.internal.xs.XSTerm;
import com.sun.org.apache.xerces.internal.xs.XSTypeDefinition;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;

/**
 * Generates an XML UI description from a schema,
 * <p>
 * using the internal Xerces API to analyze the schema.
 */

public class XMLUIGenerator {
    // feature ids
    public static final int BIG_PRIME = 2039;
    public static final String SYMBOL_TABLE =
            "http://apache.org/xml/properties/internal/symbol-table";
    public static final String GRAMMAR_POOL =
            "http://apache.org/xml/properties/internal/grammar-pool";
    public static final String NAMESPACES_FEATURE_ID =
            "http://xml.org/sax/features/namespaces";
    public static final String VALIDATION_FEATURE_ID =
            "http://xml.org/sax/features/validation";
    public static final String SCHEMA_VALIDATION_FEATURE_ID =
            "http://apache.org/xml/features/validation/schema";
    public static final String SCHEMA_FULL_CHECKING_FEATURE_ID =
            "http://apache.org/xml/features/validation/schema-full-checking";

    // constants
    public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
    public static final short CARDINALITY_ZERO_OR_ONE = 0; // 0..1
    public static final short CARDINALITY_ONE = 1; // 1
    public static final short CARDINALITY_ZERO_OR_MORE = 2; // 0..N
    public static final short CARDINALITY_ONE_OR_MORE = 3; // 1..N

    // exit codes
    public static final int EXIT_SUCCESS = 0;
    public static final int EXIT_FAIL = 1;

    // debugging
    public static boolean DEBUG = false;

    /**
     * Built-in schema type names that a simple type may map to. processSimpleType walks a type's
     * base chain and stops at the first name found here. The set is static and shared by every
     * generator.
     */
    public static Set primTypes = new HashSet();

    static {
        primTypes.add("int");
        primTypes.add("long");
        primTypes.add("float");
        primTypes.add("double");
        primTypes.add("string");
        primTypes.add("boolean");
        primTypes.add("date");
        primTypes.add("dateTime");
    }

    /**
     * The namespace and the root element must both exist in the preparsed schema, or the process
     * exits. save runs only after the whole tree has been built.
     */
    public void generate(String src, String formout, String root, String namespace) throws Exception {

        // get schema
        XSModel model = getModel(src);

        // get root term
        XSNamespaceItemList nsList = model.getNamespaceItems();
        XSNamespaceItem nsItem = null;

        // The first matching namespace item wins. A null namespace argument matches only an item
        // with no schema namespace, while any other argument must equal the item's namespace
        // exactly, and the break stops the loop at that first match.
        for (int i = 0; i < nsList.getLength(); i++) {
            XSNamespaceItem item = nsList.item(i);
            String ns = item.getSchemaNamespace();
            if (ns == null && namespace == null)
                nsItem = item;
            else if (ns != null && ns.equals(namespace))
                nsItem = item;
            if (nsItem != null)
                break;
        }

        // System.exit ends the JVM with status 1 instead of throwing, so a caller that embeds
        // generate cannot catch this case.
        if (nsItem == null) {
            log("Can't find " + namespace + " name space.");
            System.exit(EXIT_FAIL);
        }

        // Looks up the root by local name, only among the global element declarations of the
        // chosen namespace.
        XSElementDeclaration rootTerm = nsItem.getElementDeclaration(root);

        if (rootTerm == null) {
            log("Can't find " + namespace + " root element.");
            System.exit(EXIT_FAIL);
        }

        XMLTree rootTree = new XMLTree("xmlui");
        rootTree.addAttribute("target-namespace", namespace);
        // The root enters with minOccurs 1 and maxOccurs 1 and as its own enclosing declaration,
        // so it is treated as required and single.
        processTerm(rootTerm, rootTree, 1, 1, rootTerm);

        // save tree to file
        XMLUtil util = new XMLUtil();
        util.generate(rootTree);
        util.save(new File(formout));
    }

    /**
     * ed is used only by model groups, which have no name of their own and take the enclosing
     * element's name. An element declaration term becomes the new enclosing declaration further
     * down. Wildcards and any other term kind are logged and add nothing to the tree.
     */
    private void processTerm(XSTerm term, XMLTree parent, int minOccurs, int maxOccurs, XSElementDeclaration ed) {

        switch (term.getType()) {
            case XSConstants.ELEMENT_DECLARATION:
                processElementDeclaration((XSElementDeclaration) term, parent, minOccurs, maxOccurs);
                break;
            case XSConstants.MODEL_GROUP:
                processModelGroup((XSModelGroup) term, parent, minOccurs, maxOccurs, ed);
                break;
            case XSConstants.WILDCARD:
            default:
                log("JXForm doesn't supprt WILDCARD.");
                break;
        }

    }

    private void processElementDeclaration(XSElementDeclaration ed, XMLTree parent,
                                           int minOccurs, int maxOccurs) {
        // Occurrence counts pass through unchanged. Type categories other than complex and simple
        // add nothing.
        XSTypeDefinition typeDef = ed.getTypeDefinition();

        switch (typeDef.getTypeCategory()) {
            case XSTypeDefinition.COMPLEX_TYPE: // complex type
                processComplexType((XSComplexTypeDefinition) typeDef, parent, minOccurs, maxOccurs, ed);
                break;
            case XSTypeDefinition.SIMPLE_TYPE: // simple type
                processSimpleType((XSSimpleTypeDefinition) typeDef, parent, minOccurs, maxOccurs, ed);
                break;
            default:
                break;
        }

    }

    private void processComplexType(XSComplexTypeDefinition typeDef, XMLTree parent,
                                    int minOccurs, int maxOccurs, XSElementDeclaration ed) {

        // Element content recurses into the particle's term with the element's own occurrence
        // counts, except that a repeated choice is laid out as one nested in a sequence: in the
        // element's container, which keeps the element's occurrence. Mixed content adds nothing.
        switch (typeDef.getContentType()) {
            // Empty content gives a bare leaf typed "empty". minOccurs, maxOccurs and any default
            // value are not recorded for it.
            case XSComplexTypeDefinition.CONTENTTYPE_EMPTY:
                XMLTree ctree = new XMLTree("element");
                ctree.addAttribute("name", ed.getName());
                ctree.addAttribute("type", "empty");
                parent.addElement(ctree);
                break;
            case XSComplexTypeDefinition.CONTENTTYPE_SIMPLE:
                // A complex type with simple content is handled as its simple value type and named
                // after the element. The complex type's attributes are not read.
                processSimpleType(typeDef.getSimpleType(), parent, minOccurs, maxOccurs, ed);
                break;
            case XSComplexTypeDefinition.CONTENTTYPE_ELEMENT:
                XSParticle particle = typeDef.getParticle();
                // For example, take an element with minOccurs 1 whose content is a choice with
                // maxOccurs "unbounded". It gets a container with min-occurs="1" and no
                // max-occurs. The choice then runs with Integer.MAX_VALUE into that container,
                // where processCompositor finds it nested and lays out each alternative with min 0
                // and max-occurs="unbounded". A choice with maxOccurs 3 takes the same path, and
                // the content particle's minOccurs is not read.
                boolean repeatedChoice = particle.getTerm() instanceof XSModelGroup
                        && ((XSModelGroup) particle.getTerm()).getCompositor() == XSModelGroup.COMPOSITOR_CHOICE
                        && (particle.getMaxOccursUnbounded() || particle.getMaxOccurs() > 1);
                if (repeatedChoice) {
                    XMLTree container = new XMLTree("container");
                    container.addAttribute("name", ed.getName());
                    if (minOccurs > 0)
                        container.addAttribute("min-occurs", String.valueOf(minOccurs));
                    if (maxOccurs > 1)
                        container.addAttribute("max-occurs",
                                maxOccurs < Integer.MAX_VALUE ? String.valueOf(maxOccurs) : "unbounded");
                    parent.addElement(container);
                    processTerm(particle.getTerm(), container, minOccurs, Integer.MAX_VALUE, ed);
                } else {
                    // Here the content particle's own minOccurs and maxOccurs are ignored, and the
                    // element's counts are applied to the group it contains.
                    processTerm(particle.getTerm(), parent, minOccurs, maxOccurs, ed);
                }
                break;
            case XSComplexTypeDefinition.CONTENTTYPE_MIXED:
            default:
                log("MIXED Not supported");
                break;
        }
    }

    private void processSimpleType(XSSimpleTypeDefinition typeDef, XMLTree parent,
                                   int minOccurs, int maxOccurs, XSElementDeclaration ed) {

        // List and union simple types are logged and skipped, so no leaf is added for the element.
        if (typeDef.getVariety() != XSSimpleTypeDefinition.VARIETY_ATOMIC) {
            log("JXForm supports only ATOMIC varierty.");
            return;
        }

        XMLTree ctree = null;
        // A type with an enumeration facet becomes a "choice" leaf. Any other atomic type becomes
        // an "element" leaf with its primitive type name and its facets.
        if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_ENUMERATION)
                != XSSimpleTypeDefinition.FACET_ENUMERATION) {
            String type = null;
            Object o = typeDef;
            // For example, a named type restricting xsd:int has a name not in primTypes, so the
            // loop moves to its base and stops at "int". An anonymous type gives a null name and
            // the walk goes on to its base.
            while (o != null) {
                type = ((XSTypeDefinition) o).getName();
                if (primTypes.contains(type)) {
                    break;
                }
                o = ((XSTypeDefinition) o).getBaseType();
            }

            // If the last name read is null, the leaf type becomes "string".
            if (type == null)
                type = "string";

            if (type != null)
                ctree = new XMLTree("element");

            ctree.addAttribute("name", ed.getName());
            ctree.addAttribute("type", type);

            // Each defined facet is copied by its lexical value into an attribute through
            // addMinMax, which drops values equal to a numeric type's extreme bounds. The pattern
            // facet goes the same way.
            if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_MAXLENGTH)
                    == XSSimpleTypeDefinition.FACET_MAXLENGTH) {
                addMinMax(ctree, "max-length", typeDef.getLexicalFacetValue(
                        XSSimpleTypeDefinition.FACET_MAXLENGTH), type);
            }

            if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_MINLENGTH)
                    == XSSimpleTypeDefinition.FACET_MINLENGTH) {
                addMinMax(ctree, "min-length", typeDef.getLexicalFacetValue(
                        XSSimpleTypeDefinition.FACET_MINLENGTH), type);

            }

            if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_LENGTH)
                    == XSSimpleTypeDefinition.FACET_LENGTH) {
                addMinMax(ctree, "length", typeDef.getLexicalFacetValue(
                        XSSimpleTypeDefinition.FACET_LENGTH), type);
            }

            if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_MAXINCLUSIVE)
                    == XSSimpleTypeDefinition.FACET_MAXINCLUSIVE) {
                addMinMax(ctree, "max-inclusive", typeDef.getLexicalFacetValue(
                        XSSimpleTypeDefinition.FACET_MAXINCLUSIVE), type);
            }

            if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_MININCLUSIVE)
                    == XSSimpleTypeDefinition.FACET_MININCLUSIVE) {
                addMinMax(ctree, "min-inclusive", typeDef.getLexicalFacetValue(
                        XSSimpleTypeDefinition.FACET_MININCLUSIVE), type);
            }

            if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_MAXEXCLUSIVE)
                    == XSSimpleTypeDefinition.FACET_MAXEXCLUSIVE) {
                addMinMax(ctree, "max-exclusive", typeDef.getLexicalFacetValue(
                        XSSimpleTypeDefinition.FACET_MAXEXCLUSIVE), type);
            }

            if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_MINEXCLUSIVE)
                    == XSSimpleTypeDefinition.FACET_MINEXCLUSIVE) {
                addMinMax(ctree, "min-exclusive", typeDef.getLexicalFacetValue(
                        XSSimpleTypeDefinition.FACET_MINEXCLUSIVE), type);
            }

            if ((typeDef.getDefinedFacets() & XSSimpleTypeDefinition.FACET_PATTERN)
                    == XSSimpleTypeDefinition.FACET_PATTERN) {
                addMinMax(ctree, "pattern", typeDef.getLexicalFacetValue(
                        XSSimpleTypeDefinition.FACET_PATTERN), type);
            }

        } else {
            ctree = new XMLTree("element");
            ctree.addAttribute("name", ed.getName());
            ctree.addAttribute("type", "choice");

            // add each enumeration value as an item
            StringList enumList = typeDef.getLexicalEnumeration();
            // Adds one item child per enumeration value, in lexical order. Length, range and
            // pattern facets are not copied for enumerations.
            for (int i = 0; i < enumList.getLength(); i++) {
                XMLTree etree = new XMLTree("item", enumList.item(i));
                ctree.addElement(etree);
            }
        }

        // min-occurs appears only above 0 and max-occurs only above 1, with Integer.MAX_VALUE
        // written as "unbounded". Counts 0 and 1 add neither attribute, while 1 and 5 add
        // min-occurs="1" and max-occurs="5".
        if (minOccurs > 0)
            ctree.addAttribute("min-occurs", String.valueOf(minOccurs));

        if (maxOccurs > 1) {
            if (maxOccurs < Integer.MAX_VALUE)
                ctree.addAttribute("max-occurs", String.valueOf(maxOccurs));
            else
                ctree.addAttribute("max-occurs", "unbounded");
        }

        // Default and fixed constraints on the element declaration are both written as "default",
        // so the output does not tell them apart.
        if (ctree != null && (
                (ed.getConstraintType() == XSConstants.VC_DEFAULT) ||
                        (ed.getConstraintType() == XSConstants.VC_FIXED))) {
            ctree.addAttribute("default", ed.getConstraintValue());
        }

        parent.addElement(ctree);
    }

    /**
     * Skips null values and values whose text equals the extreme of the leaf type. For "int" and
     * "string" these are the Integer bounds, so a max-length of "2147483647" is dropped while
     * "100" is kept. For "long", "float" and "double" they are that type's own MAX_VALUE and
     * MIN_VALUE strings, and other types keep every value.
     */
    private void addMinMax(XMLTree tree, String name, String value, String type) {
        if (value == null)
            return;

        if ((type.equals("int") || type.equals("string")) &&
                (value.equals(String.valueOf(Integer.MAX_VALUE)) ||
                        value.equals(String.valueOf(Integer.MIN_VALUE))))
            return;
        if (type.equals("long") &&
                (value.equals(String.valueOf(Long.MAX_VALUE)) ||
                        value.equals(String.valueOf(Long.MIN_VALUE))))
            return;

        if (type.equals("float") &&
                (value.equals(String.valueOf(Float.MAX_VALUE)) ||
                        value.equals(String.valueOf(Float.MIN_VALUE))))
            return;

        if (type.equals("double") &&
                (value.equals(String.valueOf(Double.MAX_VALUE)) ||
                        value.equals(String.valueOf(Double.MIN_VALUE))))
            return;

        tree.addAttribute(name, value);
    }

    private void processModelGroup(XSModelGroup modelGroup, XMLTree parent,
                                   int minOccurs, int maxOccurs, XSElementDeclaration ed) {
        // Choice and sequence share processCompositor, which is passed the compositor. An all
        // group or any other compositor is logged and adds nothing, its children included.
        switch (modelGroup.getCompositor()) {
            case XSModelGroup.COMPOSITOR_CHOICE:
                processCompositor(modelGroup, parent, XSModelGroup.COMPOSITOR_CHOICE, minOccurs, maxOccurs, ed);
                break;
            case XSModelGroup.COMPOSITOR_SEQUENCE:
                processCompositor(modelGroup, parent, XSModelGroup.COMPOSITOR_SEQUENCE, minOccurs, maxOccurs, ed);
                break;
            case XSModelGroup.COMPOSITOR_ALL:
            default:
                log("JXForm doesn't supprt ALL compositor.");
                break;
        }
    }

    private void processCompositor(XSModelGroup modelGroup, XMLTree parent, short compositor,
                                   int minOccurs, int maxOccurs, XSElementDeclaration ed) {

        // get particles associated with this modelGroup
        XSObjectList particles = modelGroup.getParticles();

        // first
        String name = ed.getName();

        XMLTree container = null;
        // A group nested in the same element's content finds that element's container as its
        // parent. Its particles are added there instead of to another container with the same
        // name, and the container keeps the occurrence of its element.
        boolean nested = name.equals(parent.getAttribute("name"));
        if (nested) {
            container = parent;
        } else {
            container = new XMLTree("container");
            container.addAttribute("name", name);
            parent.addElement(container);
            parent = container;
        }


        // A repeated choice (the content of web-app or enterprise-beans) lets its particles come
        // any number of times in any order: they are laid out in the container, each optional and
        // repeatable, and the container's own occurrence stays that of its element.
        boolean repeatedChoice = compositor == XSModelGroup.COMPOSITOR_CHOICE && maxOccurs > 1;

        // second
        if (repeatedChoice || nested && compositor == XSModelGroup.COMPOSITOR_SEQUENCE) {
        } else if (compositor == XSModelGroup.COMPOSITOR_SEQUENCE) {

            // A plain sequence puts its occurrence counts on its container. The empty branch above
            // leaves a nested sequence or a repeated choice with whatever counts its container
            // already has.
            if (minOccurs > 0)
                container.addAttribute("min-occurs", String.valueOf(minOccurs));

            if (maxOccurs > 1) {
                if (maxOccurs < Integer.MAX_VALUE)
                    container.addAttribute("max-occurs", String.valueOf(maxOccurs));
                else
                    container.addAttribute("max-occurs", "unbounded");
            }

            // For example, an optional single sequence (minOccurs 0, maxOccurs 1) holding a child
            // with minOccurs 1 is marked selectable="true". The first such particle ends the scan,
            // and children with minOccurs 0, or 2 and above, do not count.
            if (minOccurs == 0 && maxOccurs == 1) {
                for (int i = 0; i < particles.getLength(); i++) {

                    XSParticle particle = (XSParticle) particles.item(i);

                    if (particle.getMinOccurs() == 1) {
                        container.addAttribute("selectable", "true");
                        break;
                    }
                }
            }
        } else {
            // A plain choice adds a "choice" node inside the container, named with the element
            // name between dollar signs. Its alternatives go under that node instead of directly
            // into the container.
            XMLTree choice = new XMLTree("choice");
            choice.addAttribute("name", "$" + name + "$");

            // When nested, the container's min-occurs comes from the group that made it and is not
            // set again here.
            if (minOccurs > 0 && !nested)
                container.addAttribute("min-occurs", String.valueOf(minOccurs));

            if (maxOccurs > 1) {
                if (maxOccurs < Integer.MAX_VALUE)
                    container.addAttribute("max-occurs", String.valueOf(maxOccurs));
                else
                    container.addAttribute("max-occurs", "unbounded");
            }

            container.addElement(choice);
            parent = choice;
        }

        // third
        for (int i = 0; i < particles.getLength(); i++) {

            XSParticle particle = (XSParticle) particles.item(i);
            XSTerm term = particle.getTerm();

            // Under a repeated choice every particle becomes optional and unbounded, whatever its
            // own counts. An unbounded particle keeps its minOccurs with a max of
            // Integer.MAX_VALUE, and other particles pass their own counts. ed stays the enclosing
            // element, so a group directly inside a sequence or repeated choice sees this
            // container as its parent and reuses it.
            if (repeatedChoice || particle.getMaxOccursUnbounded()) {
                processTerm(term, parent, repeatedChoice ? 0 : particle.getMinOccurs(), Integer.MAX_VALUE, ed);
            } else {
                processTerm(term, parent, particle.getMinOccurs(), particle.getMaxOccurs(), ed);
            }
        }
    }

    // determines if the term is a simple element
    private boolean isSimpleType(XSTerm term) {

        if (term.getType() != XSConstants.ELEMENT_DECLARATION)
            return false;

        XSElementDeclaration ed = (XSElementDeclaration) term;
        XSTypeDefinition typeDef = ed.getTypeDefinition();

        // 14: simple type
        if (typeDef.getTypeCategory() == 14)
            return true;

        XSComplexTypeDefinition complexTypeDef =
                (XSComplexTypeDefinition) typeDef;

        if (complexTypeDef.getContentType() !=
                XSComplexTypeDefinition.CONTENTTYPE_SIMPLE)
            return false;

        return true;
    }

    // logging
    private void log(String msg) {
        // Every message goes to standard error, including generate's failure messages just before
        // it exits.
        System.err.println(msg);
    }

    private XSModel getModel(String src) throws IOException {
        SymbolTable symTable = null;
        // Sized by BIG_PRIME and handed to the preparser, which uses it to hold the names it
        // reads.
        symTable = new SymbolTable(BIG_PRIME);

        // create grammar preparser with symbol table
        XMLGrammarPreparser preparser = null;
        preparser = new XMLGrammarPreparser(symTable);

        // register the schema preparser with the default loader
        preparser.registerPreparser(XMLGrammarDescription.XML_SCHEMA, null);

        // initialize preparser
        preparser.setFeature(NAMESPACES_FEATURE_ID, true);
        // All four features are set before preparseGrammar runs, so namespace processing,
        // validation and full schema checking apply to this parse.
        preparser.setFeature(VALIDATION_FEATURE_ID, true);
        preparser.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
        preparser.setFeature(SCHEMA_FULL_CHECKING_FEATURE_ID, true);


        // parse schema user given
        Grammar grammar = preparser.preparseGrammar(
                XMLGrammarDescription.XML_SCHEMA, new XMLInputSource(
                        null, src, null, false));
        // src is the system identifier of the input source, so it names a file path or URI. The
        // grammar preparsed as XML_SCHEMA is cast to XSGrammar to reach the XSModel that generate
        // walks.
        XSGrammar xsGrammar = (XSGrammar) grammar;
        return xsGrammar.toXSModel();
    }

    /**
     * Arguments are the schema source, the output file, the root element name and an optional
     * namespace. Fewer than three arguments return without output. The namespace is read only when
     * exactly four are given; otherwise the item with no schema namespace is searched.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 3)
            return;

        String namespace = null;
        if (args.length == 4)
            namespace = args[3];

        XMLUIGenerator generator = new XMLUIGenerator();
        DEBUG = true;
        generator.generate(args[0], args[1], args[2], namespace);
    }
}
