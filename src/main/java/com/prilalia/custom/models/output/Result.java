package com.prilalia.custom.models.output;

/**
 * Answer of the account-link and consent calls: status SUCCESS or another word.
 */
public class Result {

    /**
     * Kept as the raw word. Nothing here checks it.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Result{" +
                "status='" + status + '\'' +
                '}';
    }
}
