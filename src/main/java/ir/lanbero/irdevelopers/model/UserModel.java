package ir.lanbero.irdevelopers.model;

import java.io.Serializable;

/**
 * The body of the user calls of APIService, which no screen makes.
 */
public class UserModel implements Serializable {
}
