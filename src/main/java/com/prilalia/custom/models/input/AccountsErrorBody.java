package com.prilalia.custom.models.input;

import android.os.Parcel;

/**
 * Base of the account answers: status SUCCESS or FAILURE, with the error on failure.
 */
public class AccountsErrorBody extends ErrorBody {

    /**
     * Same Parcel layout as ErrorBody: status, then error.
     */
    protected AccountsErrorBody(Parcel in) {
        super(in);
    }
}
