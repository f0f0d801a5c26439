/*
 * Defines the expression tree (a condition, a value, child expressions and a parent) together with
 * a Gson adapter that converts such trees to and from JSON. The static toJson and fromJson methods
 * use one shared Gson instance, built in the static block, which routes every Expression subtype
 * to this adapter and every Condition to Condition.ConditionAdapter. serialize and deserialize
 * hand off to serializeExpression and parseExpression, which recurse through children and format
 * arguments. The condition's JSON members are merged into the expression's own object rather than
 * nested, so both directions read and write them on the same JSON object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Common interface for expressions.
 */
public interface Expression extends Iterable {

    /**
     * Set the condition for this expression.
     *
     * @param condition The condition this expression is tied to.
     * @return This Expression.
     */
    Expression setCondition(Condition condition);

    /**
     * @return The condition for this expression.
     */
    Condition getCondition();

    /**
     * Set the value of this expression.
     *
     * @param value The new value.
     * @return this expression
     */
    Expression setValue(String value);

    /**
     * Add a child to this expression.
     *
     * @param child The new expression to add as a child of this expression.
     * @return this expression
     */
    Expression addChild(Expression child);

    /**
     * @return The label for the expression.
     */
    String getLabel();

    /**
     * @return The key for the expression.
     */
    String getKey();

    /**
     * @return The text value of the expression.
     */
    String getText();

    /**
     * @return This expression's children.
     */
    List getChildren();

    /**
     * @return The parent for this expression.
     */
    Expression getParent();

    /**
     * Gson callback pair for Expression trees; the JSON member names and error text it uses are
     * looked up by index in the strings table.
     */
    class ExpressionAdapter implements JsonDeserializer, JsonSerializer {

        /**
         * Filled once by the static block; indices 3, 4, 5 and 6 name the literal, argument,
         * children and format-key members, and the rest build error messages.
         */
        private static final String[] strings;
        private static final Gson gson;

        static {
            String[] encoded = new String[]{"", "", "", "", "", "", "", "", ""};
            strings = new String[encoded.length];
            for (int i = 0; i < encoded.length; i++) {
                strings[i] = decode(encoded[i]);
            }
            // Hierarchy adapters are used so that concrete subclasses of Expression and Condition
            // are also routed through these adapters, not only the declared interface types.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeHierarchyAdapter(Expression.class, new ExpressionAdapter());
            gsonBuilder.registerTypeHierarchyAdapter(Condition.class, new Condition.ConditionAdapter());
            gsonBuilder.registerTypeAdapterFactory(new ExpressionTypeAdapterFactory());
            gson = gsonBuilder.create();
        }

        /**
         * Reverses the XOR obfuscation of an embedded string.
         */
        private static String decode(String encoded) {
            // Each character is XORed with one of five keys, chosen by its position modulo 5; for
            // example the character at position 7 uses key 60. Applying the same XOR twice
            // restores the input.
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 123;
                        break;
                    case 1:
                        key = 94;
                        break;
                    case 2:
                        key = 60;
                        break;
                    case 3:
                        key = 26;
                        break;
                    default:
                        key = 41;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }

        /**
         * Parse expression.
         * <p/>
         * Returns root expression.
         */
        public Expression parseExpression(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // A bare JSON primitive becomes a literal holding its string form, so the number 5
            // becomes the literal "5".
            if (jsonElement.isJsonPrimitive()) {
                return new LiteralExpression(jsonElement.getAsString());
            }

            Expression expression;

            // In an array the first element becomes the root and each later element is attached to
            // it as a child: ["a","b","c"] gives literal "a" with children "b" and "c". An empty
            // array returns null.
            if (jsonElement.isJsonArray()) {
                expression = null;

                JsonArray array = jsonElement.getAsJsonArray();

                for (JsonElement item :
                        array) {
                    Expression exp = parseExpression(item, item.getClass(), jsonDeserializationContext);
                    if (null == expression) {
                        expression = exp;
                    } else {
                        expression.addChild(exp);
                    }
                }

                return expression;
            }

            // Only JSON null reaches this check; it is rejected with the element's text placed
            // between two message fragments.
            if (!jsonElement.isJsonObject()) {
                throw new JsonParseException(strings[1] + jsonElement.toString() + strings[0]);
            }

            JsonObject object = jsonElement.getAsJsonObject();

            // A literal member takes precedence over the format key; an object with neither is
            // rejected.
            if (object.has(strings[3])) {
                expression = new LiteralExpression(object.get(strings[3]).getAsString());
            } else {
                if (!object.has(strings[6])) {
                    throw new JsonParseException(strings[1] + jsonElement.toString() + strings[0]);
                }
                String key = object.get(strings[6]).getAsString();
                if (object.has(strings[4])) {
                    JsonArray array = object.getAsJsonArray(strings[4]);
                    Object[] args = new Object[array.size()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = parseExpression(array.get(i), type, jsonDeserializationContext);
                        // A literal with a default condition and no children is reduced to its
                        // plain string, matching the bare primitive serializeExpression writes for
                        // such literals. So ["x", {…literal with a condition…}] gives args "x" and
                        // a LiteralExpression.
                        if (!(args[i] instanceof LiteralExpression)) {
                            continue;
                        }
                        LiteralExpression literal = (LiteralExpression) args[i];
                        if (!literal.getCondition().isDefault() || !literal.getChildren().isEmpty()) {
                            continue;
                        }
                        args[i] = literal.getValue();
                    }
                    expression = new FormattedMessage2(key, args);
                } else {
                    expression = new FormattedMessage2(key);
                }
            }
            if (object.has(strings[5])) {
                JsonArray array = object.getAsJsonArray(strings[5]);

                // A children member that is present but empty is an error, which is why
                // serializeExpression leaves the member out when there are no children.
                if (array.size() <= 0) {
                    throw new JsonParseException(strings[2]);
                }

                for (int i = 0; i < array.size(); i++) {
                    expression.addChild(parseExpression(array.get(i), type, jsonDeserializationContext));
                }
            }

            // The condition is read from the same whole object, after the children, because its
            // fields sit beside the expression's own members.
            expression.setCondition((Condition) jsonDeserializationContext.deserialize(jsonElement, Condition.class));

            return expression;
        }

        /**
         * The serialized condition's members are copied into the expression object; a condition
         * that serializes to anything other than an object adds nothing.
         */
        private void writeCondition(Condition condition, JsonObject object, JsonSerializationContext jsonSerializationContext) {
            JsonElement e = jsonSerializationContext.serialize(condition);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> elementEntry :
                        ((JsonObject) e).entrySet()) {
                    object.add(elementEntry.getKey(), elementEntry.getValue());
                }
            }
        }

        public JsonElement serializeExpression(Expression expression, Type type, JsonSerializationContext jsonSerializationContext) {
            // The simplest literal collapses to a bare string, which parseExpression turns back
            // into the same kind of literal.
            if (expression instanceof LiteralExpression && expression.getCondition().isDefault() && expression.getChildren().isEmpty()) {
                return new JsonPrimitive(((LiteralExpression) expression).getValue());
            }

            JsonObject object = new JsonObject();

            if (!expression.getCondition().isDefault()) {
                writeCondition(expression.getCondition(), object, jsonSerializationContext);
            }

            if (!expression.getChildren().isEmpty()) {
                JsonArray children = new JsonArray();
                for (Object item :
                        expression.getChildren()) {
                    Expression child = (Expression) item;
                    children.add(serializeExpression(child, child.getClass(), jsonSerializationContext));
                }
                object.add(strings[5], children);
            }

            if (expression instanceof LiteralExpression) {
                object.addProperty(strings[3], ((LiteralExpression) expression).getValue());
            } else if (expression instanceof FormattedMessage2) {
                FormattedMessage2 formattedMessage = (FormattedMessage2) expression;
                object.addProperty(strings[6], formattedMessage.getFormat());
                // With no args the member is omitted, and parseExpression then builds
                // FormattedMessage2 from the key alone.
                if (formattedMessage.getArgs() == null || formattedMessage.getArgs().length <= 0) {
                    return object;
                }

                JsonArray args = new JsonArray();
                for (Object o :
                        formattedMessage.getArgs()) {
                    if (o instanceof Expression) {
                        args.add(serializeExpression((Expression) o, o.getClass(), jsonSerializationContext));
                    } else {
                        // Non-expression arguments are written as strings, so an Integer 3 is read
                        // back as the String "3".
                        args.add(new JsonPrimitive(String.valueOf(o)));
                    }
                }
                object.add(strings[4], args);
            } else {
                // Implementations other than LiteralExpression and FormattedMessage2 cannot be
                // written.
                throw new IllegalArgumentException(strings[7] + expression + strings[8]);
            }

            return object;
        }

        public static String toJson(Expression expression) {
            return gson.toJson(expression);
        }

        public static Expression fromJson(String json) {
            return gson.fromJson(json, Expression.class);
        }

        @Override
        public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
            return serializeExpression((Expression) o, type, jsonSerializationContext);
        }

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseExpression(jsonElement, type, jsonDeserializationContext);
        }
    }
}
