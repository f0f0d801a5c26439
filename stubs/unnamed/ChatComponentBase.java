// Stands in for the base of the chat text components, with their style and children.
package unnamed;

import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The chat component's members under Expression's names: setCondition/getCondition (the style), setValue
 * (append text), addChild (append a component), getLabel (this component's own text), getKey (the text of it and
 * its children), getText (the same with formatting codes), getChildren, getParent (a copy).
 */
public abstract class ChatComponentBase implements Expression {
    protected final List<Expression> children = new ArrayList<Expression>();
    private Condition condition;

    @Override
    public Expression setCondition(Condition condition) {
        this.condition = condition;
        return this;
    }

    @Override
    public Condition getCondition() {
        if (condition == null) {
            condition = new Condition();
        }
        return condition;
    }

    @Override
    public Expression setValue(String text) {
        return addChild(new LiteralExpression(text));
    }

    @Override
    public Expression addChild(Expression child) {
        // Unlike the game, the child's style is not given this component's style as its parent, so
        // getText shows no inherited formatting.
        children.add(child);
        return this;
    }

    @Override
    public String getKey() {
        StringBuilder text = new StringBuilder();
        for (Object component : this) {
            text.append(((Expression) component).getLabel());
        }
        return text.toString();
    }

    /** Each component's formatting codes, its text and the reset code. */
    @Override
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (Object component : this) {
            Expression expression = (Expression) component;
            text.append(expression.getCondition().getFormattingCode()).append(expression.getLabel()).append("\u00a7r");
        }
        return text.toString();
    }

    @Override
    public List getChildren() {
        return children;
    }

    /** This component, then its children's components, depth first. */
    @Override
    public Iterator iterator() {
        Iterator components = Iterators.singletonIterator(this);
        for (Expression child : children) {
            components = Iterators.concat(components, child.iterator());
        }
        return components;
    }

    /** Gives the copy this component's style and copies of its children. */
    protected Expression copyInto(ChatComponentBase copy) {
        copy.setCondition(getCondition().copy());
        for (Expression child : children) {
            copy.addChild(child.getParent());
        }
        return copy;
    }

    /** The components of each of the given components in turn (each one, then its children). */
    public static Iterator deepIterator(List components) {
        Iterator all = Iterators.emptyIterator();
        for (Object component : components) {
            all = Iterators.concat(all, ((Expression) component).iterator());
        }
        return all;
    }
}
