/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.prilalia.custom.models.input;

public class UserInfo {
}
