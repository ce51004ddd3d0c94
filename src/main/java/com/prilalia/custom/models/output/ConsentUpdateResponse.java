package com.prilalia.custom.models.output;

/**
 * Answer of a consent status update: its status.
 */
public class ConsentUpdateResponse {

    /**
     * Kept as the raw word. Nothing here checks it.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ConsentUpdateResponse{" +
                "status='" + status + '\'' +
                '}';
    }
}
