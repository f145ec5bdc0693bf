/*
 * Describes a type's kind, name, annotations and nullability, plus its indexed elements with their
 * names, types, nullability and annotations.
 */
package unnamed;

import java.util.List;

public interface TypeDescriptor {
    TypeKind getType();

    int getCount();

    TypeDescriptor getElementType(int index);

    String getNameAt(int elementIndex);

    int indexOfName(String name);

    boolean isInline();

    boolean isNullable();
    boolean isElementNullable(int index);

    List getElementAnnotations(int index);

    List getAnnotations();

    String getName();
}
