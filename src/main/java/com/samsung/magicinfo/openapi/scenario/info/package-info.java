/**
 * Makes elements in this package's JAXB bindings namespace-qualified by default.
 */
@XmlSchema(elementFormDefault = XmlNsForm.QUALIFIED)
package com.samsung.magicinfo.openapi.scenario.info;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
