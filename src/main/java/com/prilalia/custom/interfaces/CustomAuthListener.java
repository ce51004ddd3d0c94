/*
 * Declares no methods, so it only serves as a marker type.
 */
package com.prilalia.custom.interfaces;

public interface CustomAuthListener {
}
