package com.samsung.common.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.Validate;

/**
 * Builder to create XPath queries.
 * Placeholders in the query are written as ':key' and replaced by the escaped literals.
 */
public class XPathQueryBuilder {
    /**
     * Keys start with a letter, then letters, digits or "_".
     */
    private static final Pattern VALID_KEY_PATTERN = Pattern.compile("[a-zA-Z]+[a-zA-Z0-9_]*");
    /**
     * Matches ":" and any following name characters, so a bare ":" yields the placeholder ":" with
     * an empty key and build then throws.
     */
    private static final Pattern KEY_IN_QUERY_PATTERN = Pattern.compile("(:){1}[a-zA-Z0-9_]*");

    private final String query;
    private Map<String, String> escapedLiterals = new HashMap<>();

    /**
     * Creates query builder
     * @param query xpath query without literals substitutions
     */
    public XPathQueryBuilder(String query) {
        Validate.notEmpty(query, "XPath query is required");
        this.query = query;
    }

    /**
     * Adds substitution, which will be applied before query is built.
     * <p>
     * Literal key may consist only of alphanumeric or '_'.
     * The first symbol must be only alphabetic, e.g. myLiteral1,myLiteral_2.
     * </p>
     * @param key Literal key
     * @param literal XPath literal
     */
    public XPathQueryBuilder setLiteral(String key, String literal) {
        Validate.notNull(literal, "XPath literal may not be null");
        Validate.isTrue(VALID_KEY_PATTERN.matcher(key).matches(), "Literal key is invalid (does not match pattern)");

        // The literal is stored escaped, so build inserts it without further quoting.
        this.escapedLiterals.put(key, XPathUtils.escapeXPathLiteral(literal));
        return this;
    }

    /**
     * Adds substitution, which will be applied before query is built.
     * Literal key may consist only of alphanumeric or '_'.
     * The first symbol must be only alphabetic, e.g. myLiteral1,myLiteral_2.
     * @param key Literal key
     * @param literal XPath literal
     */
    public XPathQueryBuilder setLiteral(String key, Integer literal) {
        Validate.notNull(literal, "XPath literal may not be null");
        Validate.isTrue(VALID_KEY_PATTERN.matcher(key).matches(), "Literal key is invalid (does not match pattern)");

        // Numbers are wrapped in double quotes and so compare as strings in the query.
        this.escapedLiterals.put(key, "\"" + literal + "\"");
        return this;
    }

    /**
     * Adds substitution, which will be applied before query is built.
     * Literal key may consist only of alphanumeric or '_'.
     * The first symbol must be only alphabetic, e.g. myLiteral1,myLiteral_2.
     * @param key Literal key
     * @param literal XPath literal
     */
    public XPathQueryBuilder setLiteral(String key, Long literal) {
        Validate.notNull(literal, "XPath literal may not be null");
        Validate.isTrue(VALID_KEY_PATTERN.matcher(key).matches(), "Literal key is invalid (does not match pattern)");

        this.escapedLiterals.put(key, "\"" + literal + "\"");
        return this;
    }

    /**
     * Get XPath representation of XPath literal defined by <code>key</code>.
     * @param key Literal key
     * @return escaped literal, or null if none was set for the key
     */
    public String getEscapedPlaceholderReplacement(String key) {
        return this.escapedLiterals.get(key);
    }

    /**
     * Builds xpath query string with substitutions applied
     * @return query
     * @throws IllegalArgumentException when query contains unknown literal name
     */
    public String build() {
        String output = this.query;
        Set<String> placeholders = extractLiteralPlaceholders(this.query);
        // Placeholders are checked first, then replaced in one pass over the query, so each match
        // is replaced whole and inserted values are not scanned again.
        for (String placeholder : placeholders) {
            String colonless = placeholder.substring(1);
            // Every placeholder in the query needs a value; values set for keys not in the query
            // are ignored.
            if (!escapedLiterals.containsKey(colonless)) {
                throw new IllegalArgumentException("Not found query literal value: " + colonless);
            }

        }
        Matcher m = KEY_IN_QUERY_PATTERN.matcher(this.query);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(escapedLiterals.get(m.group().substring(1))));
        }
        m.appendTail(sb);
        output = sb.toString();
        return output;
    }


    /**
     * Prepare XPathExpression ready to be evaluated
     * @return compiled xpath expression
     * @throws XPathExpressionException if the built query cannot be compiled
     */
    public XPathExpression compile() throws XPathExpressionException {
        // A new factory and XPath are made per call, so compile shares no XPath object between
        // calls.
        XPathFactory factory = XPathFactory.newInstance();
        XPath xpath = factory.newXPath();
        return xpath.compile(build());
    }

    private Set<String> extractLiteralPlaceholders(String query) {
        Set<String> keys = new HashSet<String>();
        Matcher m = KEY_IN_QUERY_PATTERN.matcher(query);
        while (m.find()) {
            keys.add(m.group());
        }
        // Unmodifiable so callers cannot change the set.
        return Collections.unmodifiableSet(keys);
    }

}
