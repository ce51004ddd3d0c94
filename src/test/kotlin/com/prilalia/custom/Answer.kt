/*
 * Turns the library's callback listeners into blocking calls for tests: ask makes an Answer, hands
 * it to the call, then waits in await until got has stored a value. A failure and a success both
 * end the wait, and ask then checks that the stored value has the expected type. parcelled writes
 * a model to a Parcel and reads it back.
 */
package com.prilalia.custom

import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.prilalia.custom.interfaces.AccountDetailsListener
import com.prilalia.custom.interfaces.AuthSessionListener
import com.prilalia.custom.interfaces.ConsentDetailsListener
import com.prilalia.custom.interfaces.DashboardDetailsListener
import com.prilalia.custom.interfaces.FipListListener
import com.prilalia.custom.interfaces.LoginOtpListener
import com.prilalia.custom.interfaces.ProfileDetailsListener
import com.prilalia.custom.interfaces.ResultListener
import com.prilalia.custom.interfaces.SessionListener
import com.prilalia.custom.interfaces.UpdateConsentListener
import com.prilalia.custom.interfaces.UserDetailsListener
import com.prilalia.custom.interfaces.ValidateIdentifierListener
import com.prilalia.custom.interfaces.VerifyProfileListener
import com.prilalia.custom.models.input.Account
import com.prilalia.custom.models.input.ResponseBody
import com.prilalia.custom.models.output.AuthSessionParams
import com.prilalia.custom.models.output.ConsentDetailsResponse
import com.prilalia.custom.models.output.ConsentUpdateResponse
import com.prilalia.custom.models.output.DashboardData
import com.prilalia.custom.models.output.FipList
import com.prilalia.custom.models.output.LoginOtpResponse
import com.prilalia.custom.models.output.ProfileData
import com.prilalia.custom.models.output.ValidateIdentifierResponse
import com.prilalia.custom.models.output.VerifyProfile
import org.robolectric.Shadows.shadowOf

/**
 * A listener as an app writes one, of every kind the library takes, keeping the first thing it
 * receives. Success arrives on the main looper, so await() idles it until an answer has come.
 */
class Answer : ResultListener, SessionListener, UserDetailsListener, AccountDetailsListener, FipListListener,
    AuthSessionListener, ConsentDetailsListener, DashboardDetailsListener, LoginOtpListener, ProfileDetailsListener,
    UpdateConsentListener, ValidateIdentifierListener, VerifyProfileListener {

    /**
     * Volatile so that a value stored by a callback on another thread is seen by the loop in
     * await.
     */
    @Volatile private var done = false
    @Volatile private var received: Any? = null

    /**
     * A later callback sets done again but leaves received alone. A null value still counts as an
     * answer, so await returns null.
     */
    fun got(value: Any?) {
        if (!done) received = value
        done = true
    }

    fun await(): Any? {
        // Allows 20 seconds; after that check throws IllegalStateException with the message,
        // instead of the test hanging.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done) {
            check(System.currentTimeMillis() < deadline) { "the listener got no answer" }
            // idle runs whatever is queued on the main looper, which includes the success
            // callbacks; the 5 ms sleep keeps the loop from spinning.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return received
    }

    /**
     * Failures from every kind of listener arrive as the OnemoneyError itself, so a test that
     * expects a failure asks for an OnemoneyError.
     */
    override fun onFailure(onemoneyError: OnemoneyError) = got(onemoneyError)
    override fun onSuccess(result: Boolean) = got(result)
    /**
     * The nullable overloads can store null, which then fails the is T check in ask for any
     * non-null T.
     */
    override fun onSuccess(result: String?) = got(result)
    override fun onSuccess(responseBody: ResponseBody) = got(responseBody)
    override fun onSuccess(accountData: List<Account>) = got(accountData)
    override fun onSuccess(result: FipList?) = got(result)
    override fun onSuccess(result: AuthSessionParams?) = got(result)
    override fun onSuccess(result: ConsentDetailsResponse) = got(result)
    override fun onSuccess(dashboardData: DashboardData) = got(dashboardData)
    override fun onSuccess(result: LoginOtpResponse) = got(result)
    override fun onSuccess(profileData: ProfileData) = got(profileData)
    override fun onSuccess(result: ConsentUpdateResponse) = got(result)
    override fun onSuccess(response: ValidateIdentifierResponse) = got(response)
    override fun onSuccess(response: VerifyProfile) = got(response)
}

/** Makes a call with a fresh listener and gives what it received, which must be a T. */
inline fun <reified T> ask(call: (Answer) -> Unit): T {
    val received = Answer().also(call).await()
    // A failure where a success was expected ends up here, with a message naming both the expected
    // type and what came.
    check(received is T) { "expected ${T::class.simpleName}, got $received" }
    return received
}

/** Writes a model to a Parcel and reads it back, as an Intent extra or saved state would. */
fun <T : Parcelable> T.parcelled(creator: Parcelable.Creator<T>): T {
    val parcel = Parcel.obtain()
    writeToParcel(parcel, 0)
    // Rewinds to the start so the creator reads what was just written; without it the reads would
    // start at the end of the data.
    parcel.setDataPosition(0)
    // The Parcel goes back to its pool only after the creator has finished reading from it.
    return creator.createFromParcel(parcel).also { parcel.recycle() }
}
