/*
 * Callback pair for an account lookup: onSuccess gets the account list, onFailure an error.
 */
package com.prilalia.custom.interfaces;

import com.prilalia.custom.OnemoneyError;
import com.prilalia.custom.models.input.Account;

import java.util.List;

public interface AccountDetailsListener {
    void onSuccess(List<Account> accountData);

    void onFailure(OnemoneyError error);
}
