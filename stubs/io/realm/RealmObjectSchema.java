// Stand-in for Realm: the schema of one class; keeps the fields a migration adds.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    /**
     * Attributes are ignored and a repeated name replaces the field here; Realm applies the
     * attributes and throws on a repeated name.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fields.put(fieldName, fieldType);
        return this;
    }
}
