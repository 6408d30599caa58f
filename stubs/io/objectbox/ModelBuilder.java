// Stand-in for ObjectBox 1.x ModelBuilder: writes the model MyObjectBox declares as lines of text
// (the real one writes a FlatBuffer); the in-memory store does not read it back.
package io.objectbox;

import java.nio.charset.Charset;

/**
 * The ids and uids are only written out, never checked against each other, and the store built
 * from these bytes would act the same with any other bytes.
 */
public class ModelBuilder {
    private final StringBuilder text = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        text.append("lastEntityId ").append(id).append(' ').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        text.append("lastIndexId ").append(id).append(' ').append(uid).append('\n');
        return this;
    }

    public EntityBuilder entity(String name) {
        text.append("entity ").append(name).append('\n');
        return new EntityBuilder();
    }

    public byte[] build() {
        return text.toString().getBytes(Charset.forName("UTF-8"));
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            text.append(" id ").append(id).append(' ').append(uid).append('\n');
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            text.append(" lastPropertyId ").append(id).append(' ').append(uid).append('\n');
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            text.append(" property ").append(name).append(' ').append(type).append('\n');
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            text.append("  id ").append(id).append(' ').append(uid).append('\n');
            return this;
        }

        public PropertyBuilder flags(int flags) {
            text.append("  flags ").append(flags).append('\n');
            return this;
        }
    }
}
