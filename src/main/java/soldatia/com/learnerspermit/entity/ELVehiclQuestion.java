/*
 * Mutable record of one question with two Integer ids and its text, each stored and returned
 * unchanged by its accessors.
 */
package soldatia.com.learnerspermit.entity;

public class ELVehiclQuestion {

    /**
     * Two distinct ids; setting one leaves the other unchanged, and both are null until set.
     */
    Integer VehicleQId;
    Integer VehicleQuestionId;

    public Integer getVehicleQId() {
        return VehicleQId;
    }

    public void setVehicleQId(Integer vehicleQId) {
        VehicleQId = vehicleQId;
    }

    public Integer getVehicleQuestionId() {
        return VehicleQuestionId;
    }

    public void setVehicleQuestionId(Integer vehicleQuestionId) {
        VehicleQuestionId = vehicleQuestionId;
    }

    public String getVehicleQuestionText() {
        return VehicleQuestionText;
    }

    public void setVehicleQuestionText(String vehicleQuestionText) {
        VehicleQuestionText = vehicleQuestionText;
    }

    String VehicleQuestionText;
}
