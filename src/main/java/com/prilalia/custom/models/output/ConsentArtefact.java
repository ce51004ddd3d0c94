/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.prilalia.custom.models.output;

public class ConsentArtefact {
}
