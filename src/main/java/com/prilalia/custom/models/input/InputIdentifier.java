package com.prilalia.custom.models.input;

/**
 * The identifier that single-FIP discovery takes; the same thing as Identifier.
 */
public class InputIdentifier extends Identifier {
}
