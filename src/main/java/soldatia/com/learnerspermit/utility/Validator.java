package soldatia.com.learnerspermit.utility;

import android.util.Patterns;
import android.widget.EditText;

public class Validator {

	/*
	 * True when the text is a well-formed email address.
	 **/
	public static boolean IsEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/*
	 * True when the field holds something other than blanks.
	 **/
	public static boolean hasText(EditText editText) {
		return editText.getText().toString().trim().length() > 0;
	}
}
