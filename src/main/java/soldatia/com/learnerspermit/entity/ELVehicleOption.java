/*
 * Mutable record of one option with three Integer ids and a question text string; each accessor
 * stores or returns its field unchanged with no validation.
 */
package soldatia.com.learnerspermit.entity;

public class ELVehicleOption {
    /**
     * Three separate boxed ids, each null until set; nothing checks that they refer to existing
     * records.
     */
    Integer VehicleOId;
    Integer VehicleOptionQId;
    Integer VehicleOptionAnswerId;

    public Integer getVehicleOId() {
        return VehicleOId;
    }

    public void setVehicleOId(Integer vehicleOId) {
        VehicleOId = vehicleOId;
    }

    public Integer getVehicleOptionQId() {
        return VehicleOptionQId;
    }

    public void setVehicleOptionQId(Integer vehicleOptionQId) {
        VehicleOptionQId = vehicleOptionQId;
    }

    public Integer getVehicleOptionAnswerId() {
        return VehicleOptionAnswerId;
    }

    public void setVehicleOptionAnswerId(Integer vehicleOptionAnswerId) {
        VehicleOptionAnswerId = vehicleOptionAnswerId;
    }

    public String getVehicleOptionQuestionText() {
        return VehicleOptionQuestionText;
    }

    public void setVehicleOptionQuestionText(String vehicleOptionQuestionText) {
        VehicleOptionQuestionText = vehicleOptionQuestionText;
    }

    /**
     * Package-private like the ids, so same-package code can set it directly.
     */
    String VehicleOptionQuestionText;

}
