/*
 * Declares no methods; it only marks a type as a compare model.
 */
package nortania;

public interface CompareModel {
}
