/*
 * Builds a chat component from a format string and arguments by splitting the translated format at
 * placeholder matches into an ordered list of parts. Literal runs between matches become
 * LiteralExpression parts, and each placeholder is replaced by the argument it selects, with every
 * created part's condition parented to this message's condition. Parts are rebuilt lazily:
 * iterator and getLabel call refresh, which reparses only when Translator2's timestamp has changed
 * since the last parse. If the translated text fails to parse, the raw format is parsed instead,
 * and the first error is thrown only when both fail.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessage extends ChatComponentBase
{
    private final String format;
    private final Object[] args;
    private final Object lock = new Object();
    /**
     * Timestamp of the last parse; -1 means parts has never been built, which setCondition checks
     * before touching parts.
     */
    private long lastUpdate = -1L;
    /**
     * Parsed pieces of the current text, in order; cleared and refilled by each refresh that sees
     * a new timestamp.
     */
    List parts = Lists.newArrayList();
    public static final Pattern PLACEHOLDER_PATTERN;
    private static final String[] strings;

    /**
     * Decodes the six-entry string table, then compiles the pattern that parse matches against;
     * parse reads groups 1 and 2, so the pattern must define at least two groups.
     */
    static
    {
        String[] encoded = new String[] {"", "", "", "", "", ""};
        strings = new String[6];

        for (int i = 0; i < encoded.length; ++i)
        {
            strings[i] = decode(encoded[i]);
        }

        PLACEHOLDER_PATTERN = Pattern.compile(decode(""));
    }

    public ChatMessage(String format, Object ... args)
    {
        this.format = format;
        this.args = args;

        // Arguments that are already components get this message's condition as their parent
        // style, so styling set on the message reaches them.
        for (Object object : args)
        {
            if (object instanceof Expression)
            {
                ((Expression)object).getCondition().setParentStyle(this.getCondition());
            }
        }
    }

    synchronized void refresh()
    {
        synchronized (this.lock)
        {
            long i = Translator2.getTimestamp();

            // Returns early when the timestamp equals the one recorded at the last parse, so
            // repeated calls reuse the existing parts.
            if (i == this.lastUpdate)
            {
                return;
            }

            this.lastUpdate = i;
            this.parts.clear();
        }

        try
        {
            this.parse(Translator2.translate(this.format));
        }
        catch (TranslationFormatException exception)
        {
            // Parts added before the failure are discarded so the fallback parse of the raw format
            // starts from an empty list.
            this.parts.clear();

            try
            {
                this.parse(this.format);
            }
            catch (TranslationFormatException exception1)
            {
                // When the raw format also fails, the error from the translated text is rethrown,
                // not the fallback's.
                throw exception;
            }
        }
    }

    /**
     * Walks matches left to right with j marking the end of the previous match; i counts
     * placeholders that give no explicit position, so those consume arguments in order.
     */
    protected void parse(String text)
    {
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(text);
        int i = 0;
        int j = 0;

        try
        {
            while (matcher.find(j))
            {
                int k = matcher.start();
                int l = matcher.end();

                if (k > j)
                {
                    // Literal text goes through String.format with no arguments, which resolves
                    // format escapes and throws IllegalFormatException for an invalid one; that
                    // exception is wrapped at the end of the method.
                    LiteralExpression chatcomponenttext = new LiteralExpression(String.format(text.substring(j, k)));
                    chatcomponenttext.getCondition().setParentStyle(this.getCondition());
                    this.parts.add(chatcomponenttext);
                }

                String s = matcher.group(2);
                String s1 = text.substring(k, l);

                // A match equal to strings[5] with an empty second group becomes an empty literal
                // instead of consuming an argument.
                if (strings[5].equals(s1) && "".equals(s))
                {
                    LiteralExpression chatcomponenttext2 = new LiteralExpression("");
                    chatcomponenttext2.getCondition().setParentStyle(this.getCondition());
                    this.parts.add(chatcomponenttext2);
                }
                else
                {
                    if (!"".equals(s))
                    {
                        // Any non-empty second group is rejected, with the matched text included
                        // in the exception.
                        throw new TranslationFormatException(this, strings[4] + s1 + "");
                    }

                    String s2 = matcher.group(1);
                    // An explicit position in group 1 is one-based: a group of "2" selects
                    // args[1]. Without one the running counter is used and advanced, so the first
                    // two unnumbered placeholders take args[0] and args[1].
                    int j1 = s2 != null ? Integer.parseInt(s2) - 1 : i++;
                    this.parts.add(this.getPart(j1));
                }

                j = l;
            }

            // Text after the last match, or the whole text when nothing matched, becomes a final
            // literal; an empty text produces no parts.
            if (j < text.length())
            {
                LiteralExpression chatcomponenttext1 = new LiteralExpression(String.format(text.substring(j)));
                chatcomponenttext1.getCondition().setParentStyle(this.getCondition());
                this.parts.add(chatcomponenttext1);
            }
        }
        catch (IllegalFormatException illegalformatexception)
        {
            throw new TranslationFormatException(this, illegalformatexception);
        }
    }

    private Expression getPart(int index)
    {
        // Indexes at or past args.length raise TranslationFormatException carrying the index.
        if (index >= this.args.length)
        {
            throw new TranslationFormatException(this, index);
        }
        else
        {
            Object object = this.args[index];
            Expression ichatcomponent;

            if (object instanceof Expression)
            {
                ichatcomponent = (Expression)object;
            }
            else
            {
                // Non-component arguments are wrapped in a new literal of their toString on every
                // call, so each parse builds fresh wrappers.
                ichatcomponent = new LiteralExpression(object.toString());
                ichatcomponent.getCondition().setParentStyle(this.getCondition());
            }

            return ichatcomponent;
        }
    }

    @Override
    public Expression setCondition(Condition condition)
    {
        // Besides storing the condition, re-parents the argument components to it and, once parts
        // exist, points every part's parent style at the new condition.
        super.setCondition(condition);

        for (Object object : this.args)
        {
            if (object instanceof Expression)
            {
                ((Expression)object).getCondition().setParentStyle(this.getCondition());
            }
        }

        if (this.lastUpdate > -1L)
        {
            for (Object part : this.parts)
            {
                ((Expression)part).getCondition().setParentStyle(condition);
            }
        }

        return this;
    }

    @Override
    public Iterator iterator()
    {
        // Refreshes first, then yields the deep iteration of the parts followed by that of the
        // children.
        this.refresh();
        return Iterators.concat(ChatComponentBase.deepIterator(this.parts), ChatComponentBase.deepIterator(this.children));
    }

    @Override
    public String getLabel()
    {
        // Concatenates the labels of the refreshed parts, so arguments contribute their own labels
        // in place of their placeholders.
        this.refresh();
        StringBuilder stringbuilder = new StringBuilder();

        for (Object part : this.parts)
        {
            stringbuilder.append(((Expression)part).getLabel());
        }

        return stringbuilder.toString();
    }

    @Override
    public ChatMessage getParent()
    {
        // Builds a new message on the same format, replacing each component argument and each
        // child with its getParent result and giving it a copy of this condition; other arguments
        // are passed by reference.
        Object[] aobject = new Object[this.args.length];

        for (int i = 0; i < this.args.length; ++i)
        {
            if (this.args[i] instanceof Expression)
            {
                aobject[i] = ((Expression)this.args[i]).getParent();
            }
            else
            {
                aobject[i] = this.args[i];
            }
        }

        ChatMessage chatmessage = new ChatMessage(this.format, aobject);
        chatmessage.setCondition(this.getCondition().copy());

        for (Object sibling : this.getChildren())
        {
            chatmessage.addChild(((Expression)sibling).getParent());
        }

        return chatmessage;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof ChatMessage))
        {
            return false;
        }
        else
        {
            ChatMessage chatmessage = (ChatMessage)other;
            // Equal only to another ChatMessage whose args are element-wise equal, whose format
            // matches, and for which super.equals holds.
            return !Arrays.equals(this.args, chatmessage.args) ? false : (!this.format.equals(chatmessage.format) ? false : super.equals(other));
        }
    }

    @Override
    public int hashCode()
    {
        // Combines the same three inputs as equals with the usual 31 multiplier, so equal messages
        // hash alike.
        int i = super.hashCode();
        i = 31 * i + this.format.hashCode();
        i = 31 * i + Arrays.hashCode(this.args);
        return i;
    }

    @Override
    public String toString()
    {
        return strings[2] + this.format + '\'' + strings[1] + Arrays.toString(this.args) + strings[0] + this.children + strings[3] + this.getCondition() + '}';
    }

    public String getFormat()
    {
        return this.format;
    }

    public Object[] getArgs()
    {
        return this.args;
    }

    // XORs each character with a five-byte repeating key
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 57;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return (new String(chars)).intern();
    }
}
