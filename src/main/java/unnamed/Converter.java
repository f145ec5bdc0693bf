/*
 * Contract that turns a ConverterInput request into a result object.
 */
package unnamed;

public interface Converter {

    Object convert(ConverterInput request);
}
