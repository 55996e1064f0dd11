/*
 * Plain holder for one answer queued for upload. It bundles the row id, the answer id and text,
 * the user's id and email, and a status, each with a getter and setter.
 */
package soldatia.com.learnerspermit.entity;

/**
 * One vehicle-request answer waiting to be sent to the server (vehicleSync).
 */
public class ElVehicleSync {

    /**
     * The row's own id, separate from the answer id below.
     */
    Integer vSyncId;

    Integer vSyncAnswerId;

    String vSyncAnswerText;

    /**
     * The user id and email travel together so the server can match the answer to an account.
     */
    Integer vSyncUserId;

    String vSyncEmail;

    /**
     * Status as text; whoever reads pending rows filters on this value.
     */
    String vSyncAnswerStatus;

    public Integer getvSyncId() {
        return vSyncId;
    }

    public void setvSyncId(Integer vSyncId) {
        this.vSyncId = vSyncId;
    }

    public Integer getvSyncAnswerId() {
        return vSyncAnswerId;
    }

    public void setvSyncAnswerId(Integer vSyncAnswerId) {
        this.vSyncAnswerId = vSyncAnswerId;
    }

    public String getvSyncAnswerText() {
        return vSyncAnswerText;
    }

    public void setvSyncAnswerText(String vSyncAnswerText) {
        this.vSyncAnswerText = vSyncAnswerText;
    }

    public Integer getvSyncUserId() {
        return vSyncUserId;
    }

    public void setvSyncUserId(Integer vSyncUserId) {
        this.vSyncUserId = vSyncUserId;
    }

    public String getvSyncEmail() {
        return vSyncEmail;
    }

    public void setvSyncEmail(String vSyncEmail) {
        this.vSyncEmail = vSyncEmail;
    }

    public String getvSyncAnswerStatus() {
        return vSyncAnswerStatus;
    }

    public void setvSyncAnswerStatus(String vSyncAnswerStatus) {
        this.vSyncAnswerStatus = vSyncAnswerStatus;
    }
}
