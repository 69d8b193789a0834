/*
 * Declares UserPermission as a public class with no fields, no methods and only the default
 * constructor.
 */
package ir.lanbero.irdevelopers.permission;

public class UserPermission {
}
