/*
 * Routes resource lookups by domain. Each added pack is registered, for every namespace it
 * declares, with a DomainResourceManager created on first use and stored per namespace. find and
 * findAll forward to the manager for the location's domain, or throw FileNotFoundException when
 * that domain is unknown. reload drops every domain, logs the new pack names, re-adds the packs in
 * list order and then calls all listeners. A listener is called once when it registers and again
 * after each reload.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MultiResourceManager implements ReloadableResourceManager {

    private static final Logger logger;
    private static final Joiner joiner;
    private static final String logPrefix;
    /**
     * Maps a namespace to its DomainResourceManager; entries are created lazily in addResourcePack
     * and all dropped by reload.
     */
    private final Map resourcesByDomain;
    private final List reloadListeners;
    /**
     * A LinkedHashSet, so names() lists domains in the order they were first added.
     */
    private final Set domains;
    private final JsonAdapterRegistry metadataSerializer;

    public MultiResourceManager(JsonAdapterRegistry metadataSerializer) {
        this.resourcesByDomain = Maps.newHashMap();
        this.reloadListeners = Lists.newArrayList();
        this.domains = Sets.newLinkedHashSet();
        this.metadataSerializer = metadataSerializer;
    }

    public void addResourcePack(ResourcePack2 resourcePack) {
        // A pack declaring several namespaces joins each domain's manager, and within one domain
        // packs keep their call order: adding A and then B, both declaring "x", gives the manager
        // for "x" A followed by B.
        for (String s : (Set<String>) resourcePack.getNamespaces()) {
            domains.add(s);
            DomainResourceManager domainManager = (DomainResourceManager) resourcesByDomain.get(s);
            if (domainManager == null) {
                // Every domain manager shares this instance's metadata serializer.
                domainManager = new DomainResourceManager(metadataSerializer);
                resourcesByDomain.put(s, domainManager);
            }
            domainManager.addResourcePack(resourcePack);
        }
    }

    @Override
    public Set names() {
        // Returns the live set, which grows with addResourcePack and empties on reload.
        return domains;
    }

    @Override
    public Resource find(ResourceLocation resource) throws IOException {
        // Routing looks only at the location's domain; an unknown domain fails with the location's
        // text as the message.
        ResourceManager resourceManager = (ResourceManager) resourcesByDomain.get(resource.getDomain());
        if (resourceManager != null) {
            return resourceManager.find(resource);
        }
        throw new FileNotFoundException(resource.toString());
    }

    @Override
    public List findAll(ResourceLocation resource) throws IOException {
        // Same routing as find, but the domain manager returns a list of matches.
        ResourceManager resourceManager = (ResourceManager) resourcesByDomain.get(resource.getDomain());
        if (resourceManager != null) {
            return resourceManager.findAll(resource);
        }
        throw new FileNotFoundException(resource.toString());
    }

    private void clearResources() {
        // Registered listeners survive this; only domains and their managers are dropped.
        resourcesByDomain.clear();
        domains.clear();
    }

    @Override
    public void reload(List resourcePacks) {
        // Clearing first stops packs from an earlier reload lingering in any domain.
        clearResources();
        // Logs the prefix followed by each pack's name, joined with the joiner, in list order.
        logger.info(new StringBuilder(logPrefix).append(joiner.join(Iterables.transform(resourcePacks, new Function() {
            public String apply(Object resourcePack) {
                return ((ResourcePack2) resourcePack).getPackName();
            }
        }))).toString());
        for (ResourcePack2 resourcePack : (List<ResourcePack2>) resourcePacks) {
            addResourcePack(resourcePack);
        }
        // Listeners run only after every pack has been re-added, so each one sees the complete new
        // set.
        notifyReloadListeners();
    }

    @Override
    public void registerReloadListener(ResultListener2 reloadListener) {
        reloadListeners.add(reloadListener);
        // The immediate call gives a new listener the current state without waiting for the next
        // reload.
        reloadListener.onResult(this);
    }

    private void notifyReloadListeners() {
        // Listeners are called in registration order.
        for (ResultListener2 reloadListener : (List<ResultListener2>) reloadListeners) {
            reloadListener.onResult(this);
        }
    }

    // Constants are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        logger = LogManager.getLogger();
        joiner = Joiner.on(decode(""));
        logPrefix = decode("");
    }

}
