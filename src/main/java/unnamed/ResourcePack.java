/*
 * Wraps an opened resource stream together with an optional metadata stream. The metadata JSON is
 * parsed lazily on the first getResource call. The JsonAdapterRegistry then turns it into an entry
 * for each requested section name. Equality and hashing depend only on the resource location.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class ResourcePack implements Resource
{
  private final Map metadataCache = Maps.newHashMap();
  private final ResourceLocation resourceLocation;
  private final InputStream packInput;
  private final InputStream metaInput;
  private final JsonAdapterRegistry metaSerializer;
  private boolean metaParsed;
  private JsonObject metaJson;

  public ResourcePack(ResourceLocation resourceLocation, InputStream packInput, InputStream metaInput, JsonAdapterRegistry metaSerializer)
  {
    this.resourceLocation = resourceLocation;
    this.packInput = packInput;
    this.metaInput = metaInput;
    this.metaSerializer = metaSerializer;
  }

  @Override
  public InputStream openStream()
  {
    return packInput;
  }

  @Override
  public boolean exists()
  {
    // A resource counts as existing only when a metadata stream was supplied.
    return metaInput != null ? true : false;
  }

  @Override
  public ResourceEntry getResource(String par1Str)
  {
    if (!exists()) {
      return null;
    }
    else if ((metaJson == null) && (!metaParsed)) {
      BufferedReader bufferedreader = null;
      // Set before parsing, so a failed parse is not retried and later calls pass a null metaJson
      // to the serializer.
      metaParsed = true;
      try {
        bufferedreader = new BufferedReader(new InputStreamReader(metaInput));
        metaJson = new JsonParser().parse(bufferedreader).getAsJsonObject();
      }
      finally {
        // The metadata stream is closed after this one read, so it can be parsed only once.
        IOUtils.closeQuietly(bufferedreader);
      }
    }

    // Looks for a cached section by name before deserializing.
    ResourceEntry irpmetadatasection = (ResourceEntry)metadataCache.get(par1Str);

    if (irpmetadatasection == null) {
      irpmetadatasection = metaSerializer.deserialize(par1Str, metaJson);
    }

    return irpmetadatasection;
  }

  @Override
  public boolean equals(Object par1Obj)
  {
    if (this == par1Obj) {
      return true;
    }

    if ((par1Obj instanceof ResourcePack)) {
      ResourcePack resourcepack = (ResourcePack)par1Obj;
      // Two packs with null locations are equal, which matches hashCode returning 0 for a null
      // location.
      return this.resourceLocation != null ? this.resourceLocation.equals(resourcepack.resourceLocation) : resourcepack.resourceLocation == null;
    }

    return false;
  }

  @Override
  public int hashCode()
  {
    return this.resourceLocation != null ? this.resourceLocation.hashCode() : 0;
  }
}
