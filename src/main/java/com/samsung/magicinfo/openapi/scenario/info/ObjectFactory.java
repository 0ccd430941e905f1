/*
 * JAXB registry that creates new instances of the scenario XML types and wraps Field, Entry and
 * EntryField values in JAXBElements for the elements named field, entry and entryfield. The
 * element wrappers are scoped: field applies only inside ActionParameter, entry only inside Field,
 * and entryfield only inside Entry, so each local name binds to its type only under that parent.
 * JAXB finds this class through @XmlRegistry when it builds a context for the package.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ScenariosScenarioGroupScenarioItemActionItemActionParameterField_QNAME = new QName("", "field");
    private final static QName _ScenariosScenarioGroupScenarioItemActionItemActionParameterFieldEntry_QNAME = new QName("", "entry");
    private final static QName _ScenariosScenarioGroupScenarioItemActionItemActionParameterFieldEntryEntryfield_QNAME = new QName("", "entryfield");
    
    public ObjectFactory() {
    }

    public Scenarios createScenarios() {
        return new Scenarios();
    }

    public ScenarioGroup createScenarioGroup() {
        return new ScenarioGroup();
    }

    public ScenarioItem createScenarioItem() {
        return new ScenarioItem();
    }

    public ActionItem createActionItem() {
        return new ActionItem();
    }

    public ActionParameter createActionParameter() {
        return new ActionParameter();
    }

    public Field createActionParameterField() {
        return new Field();
    }

    public Entry createActionParameterFieldEntry() {
        return new Entry();
    }

    public EntryField createActionParameterFieldEntryfield() {
        return new EntryField();
    }

    /**
     * The third JAXBElement argument is the scope class and must match the scope given in the
     * annotation, here ActionParameter.
     */
    @XmlElementDecl(namespace = "", name = "field", scope = ActionParameter.class)
    public JAXBElement<Field> createScenariosScenarioGroupScenarioItemActionItemActionParameterField(
            Field value) {
        return new JAXBElement<Field>(
                _ScenariosScenarioGroupScenarioItemActionItemActionParameterField_QNAME, Field.class,
                ActionParameter.class, value);
    }

    @XmlElementDecl(namespace = "", name = "entry", scope = Field.class)
    public JAXBElement<Entry> createScenariosScenarioGroupScenarioItemActionItemActionParameterFieldEntry(
            Entry value) {
        return new JAXBElement<Entry>(
                _ScenariosScenarioGroupScenarioItemActionItemActionParameterFieldEntry_QNAME, Entry.class,
                Field.class, value);
    }

    @XmlElementDecl(namespace = "", name = "entryfield", scope = Entry.class)
    public JAXBElement<EntryField> createScenariosScenarioGroupScenarioItemActionItemActionParameterFieldEntryEntryfield(
            EntryField value) {
        return new JAXBElement<EntryField>(
                _ScenariosScenarioGroupScenarioItemActionItemActionParameterFieldEntryEntryfield_QNAME, EntryField.class,
                Entry.class, value);
    }

}
