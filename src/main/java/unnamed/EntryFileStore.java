/*
 * Keeps named Notice entries in a map and rewrites the whole backing file after every put or
 * remove. Expired entries are dropped lazily: getEntries and contains purge before they read, and
 * write purges before it serializes. The enabled flag only changes contains, which reports false
 * while disabled; put and remove still store and save.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntryFileStore
{
    private static final Logger logger = LogManager.getLogger();
    private final StringKeyMap entries = new StringKeyMap();
    private final File file;
    private boolean enabled = true;

    public EntryFileStore(File file)
    {
        this.file = file;
    }

    public boolean isEnabled() { return this.enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /**
     * Returns the live map after purging. Changes made through it skip save, so the file stays
     * stale until the next put, remove or write.
     */
    public Map getEntries()
    {
        purgeExpired();
        return this.entries;
    }

    public boolean contains(String name)
    {
        if (!isEnabled()) return false;

        purgeExpired();

        return this.entries.containsKey(name);
    }

    public void put(Notice entry)
    {
        this.entries.put(entry.getName(), entry);
        save();
    }

    public void remove(String name)
    {
        this.entries.remove(name);
        save();
    }

    public void purgeExpired()
    {
        // Removal goes through the values iterator, so expired entries leave the map without a
        // separate key lookup.
        for (Iterator i = this.entries.values().iterator(); i.hasNext(); )
        {
            Notice entry = (Notice)i.next();

            if (entry.isExpired()) i.remove();
        }
    }

    public void save()
    {
        write(true);
    }

    /**
     * Opens the file in overwrite mode, so each call replaces the previous contents. With
     * includeDate, a header of the current time formatted by SimpleDateFormat and two blank lines
     * comes first. An IOException is only logged, and the file may be left truncated or partial.
     */
    public void write(boolean includeDate)
    {
        purgeExpired();

        try
        {
            PrintWriter writer = new PrintWriter(new FileWriter(this.file, false));

            if (includeDate)
            {
                writer.println(new StringBuilder("").append(new SimpleDateFormat().format(new Date())).append("").append("").toString());
                writer.println("");
                writer.println();
            }

            // Writes one line per surviving entry, in the map's iteration order.
            for (Notice entry : (Collection<Notice>)this.entries.values()) writer.println(entry.toEntryString());

            writer.close();
        }
        catch (IOException e)
        {
            logger.error("", e);
        }
    }
}
