package com.prilalia.custom.models.output;

/**
 * Answer type of a call that no method of the library makes; it holds nothing.
 */
public class ConsentResponse {
}
