package ir.lanbero.irdevelopers.services.response;

/**
 * The answer of an APIService call that no screen makes.
 */
public class UserModelResponse {
}
