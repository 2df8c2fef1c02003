// Stand-in for NeoForge 21.1, which no registry here serves: only what simplestamina calls.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final Map<List<String>, String> comments;
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(Map<List<String>, String> comments, List<ConfigValue<?>> values) {
        this.comments = comments;
        this.values = values;
    }

    /**
     * Reads the file; a value that is missing, of another type or out of its range takes its
     * default. Every value is then written back with its comment.
     */
    public void load(Path file) {
        // NeoForge's spec has no load method taking a path; the mod loader reads, corrects and
        // saves the file itself.
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.load(config.get(value.path));
                config.set(value.path, value.value);
            }
            comments.forEach(config::setComment);
            config.save();
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            takeComment(section);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * Only ranged ints and doubles can be defined here; NeoForge's builder also defines
         * booleans, strings, enums and lists.
         */
        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return define(new IntValue(path(key), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return define(new DoubleValue(path(key), defaultValue, min, max));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(comments, values);
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(section);
            path.add(key);
            return path;
        }

        private <V extends ConfigValue<?>> V define(V value) {
            values.add(value);
            takeComment(value.path);
            return value;
        }

        private void takeComment(List<String> path) {
            if (comment != null) {
                comments.put(List.copyOf(path), comment);
                comment = null;
            }
        }
    }

    public static class ConfigValue<T extends Comparable<? super T>> implements Supplier<T> {
        final List<String> path;
        private final T defaultValue;
        private final T min;
        private final T max;
        private T value;

        ConfigValue(List<String> path, T defaultValue, T min, T max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        @SuppressWarnings("unchecked")
        private void load(Object raw) {
            boolean valid = defaultValue.getClass().isInstance(raw)
                    && min.compareTo((T) raw) <= 0 && max.compareTo((T) raw) >= 0;
            value = valid ? (T) raw : defaultValue;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max);
        }
    }
}
