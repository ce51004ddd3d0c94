package com.prilalia.custom.models.input;

/**
 * One identifier of the user that an FIP asks for to discover accounts, e.g. category STRONG,
 * type MOBILE and the number as value.
 */
public class Identifier {

    private String category;
    private String type;
    private String value;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Identifier{" +
                "category='" + category + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
