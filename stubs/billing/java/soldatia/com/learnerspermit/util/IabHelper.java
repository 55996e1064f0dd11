/*
 * STAND-IN for the app store's in-app billing service, which cannot be had here and is not
 * rebuilt. It is compiled with the app as the store's library would be. It takes no payment and
 * always answers unpaid: every purchase fails with an IabException whose IabResult says so.
 * Only a test's own call to setAnswerPaidForTest can make it answer paid.
 */
package soldatia.com.learnerspermit.util;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

	private static boolean answerPaid = false;

	/** For tests only: makes later purchases answer paid (true) or unpaid (false). */
	public static void setAnswerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** Returns when the store answers paid; throws with the store's result otherwise. */
	public void purchase(String sku) throws IabException {
		if (!answerPaid) {
			throw new IabException(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
					"The purchase of " + sku + " was not paid. The quizzes stay locked.");
		}
	}
}
