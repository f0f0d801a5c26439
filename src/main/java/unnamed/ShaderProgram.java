/*
 * Builds a GL shader program from a JSON definition fetched through ResourceManager: the
 * constructor reads sampler entries, attribute names and typed uniform entries, then the render
 * state and cull flag, loads the vertex and fragment shaders, has ShaderLinker create and link the
 * program, and finally resolves uniform and attribute locations. bind applies the render state,
 * binds each sampler's source to texture unit GL_TEXTURE0 plus its index and uploads every parsed
 * uniform, while unbind clears those texture units. The static currentProgram and cullEnabledState
 * cache GL state across all instances, so calls assume a single GL context thread.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;

public class ShaderProgram {
   private static final Logger logger;
   private static final NullUniform defaultUniform;
   /**
    * -1 means no program is cached, which forces the next bind to call glUseProgram.
    */
   private static int currentProgram;
   /**
    * Mirrors the GL_CULL_FACE state last set by bind; unbind resets it to true.
    */
   private static boolean cullEnabledState;
   /**
    * Sampler name to its texture source (Framebuffer, Writable, Integer id or null); bind binds
    * only names whose value is non-null.
    */
   private final Map uniformValues;
   /**
    * Sampler names in declaration order; position i is also the texture unit offset used for that
    * name by bind and unbind.
    */
   private final List uniformNames;
   /**
    * Filled by linkUniforms in step with uniformNames, and its size bounds the texture loops in
    * bind and unbind.
    */
   private final List uniformLocations;
   /**
    * Every Uniform parsed from the definition, in order, including ones the linked program has no
    * location for.
    */
   private final List uniforms;
   private final List uniformHandles;
   /**
    * Holds only uniforms that received a location, so lookups by name miss the rest.
    */
   private final Map uniformsByName;
   private final int programId;
   private final String name;
   private final boolean cullFaceEnabled;
   private final RenderState renderState;
   /**
    * Null when the definition has no attribute array; otherwise filled after linking, in the same
    * order as attributeNames.
    */
   private final List attributeLocations;
   private final List attributeNames;
   private final Shader vertexShader;
   private final Shader fragmentShader;
   private static final String[] strings;

   static {
      String[] encoded = new String[] {
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", ""
      };
      String[] decoded = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++) {
         decoded[index] = decode(encoded[index]);
      }
      strings = decoded;
      logger = LogManager.getLogger();
      defaultUniform = new NullUniform();
      // Starts with no program cached and culling assumed on, the same state unbind restores.
      currentProgram = -1;
      cullEnabledState = true;
   }

   // Reverses the XOR obfuscation of the string constants; the first character is always processed.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      if (chars.length > 0) do {
         int key;
         // The key repeats every five positions, so position 7 uses the same key as position 2.
         switch (index % 5) {
            case 0:
               key = 65;
               break;
            case 1:
               key = 34;
               break;
            case 2:
               key = 9;
               break;
            case 3:
               key = 125;
               break;
            default:
               key = 99;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
         index++;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   public ShaderProgram(ResourceManager resourceManager, String name) throws ShaderException {
      this.uniformValues = Maps.newHashMap();
      this.uniformNames = Lists.newArrayList();
      this.uniformLocations = Lists.newArrayList();
      this.uniforms = Lists.newArrayList();
      this.uniformHandles = Lists.newArrayList();
      this.uniformsByName = Maps.newHashMap();
      JsonParser jsonParser = new JsonParser();
      // The resource path is the program name wrapped in a prefix and suffix taken from the string
      // table.
      ResourceLocation resourceLocation = new ResourceLocation(strings[29] + name + strings[23]);
      this.name = name;
      // Declared outside the try so finally can close it; the inner handlers close it and set it
      // to null before rethrowing, so closeQuietly then has nothing left to do.
      InputStream inputStream = null;

      try {
         inputStream = resourceManager.find(resourceLocation).openStream();
         // The whole stream is read as UTF-8; a root that is not a JSON object throws, and the
         // outer catch wraps it with the file name.
         JsonObject jsonObject = jsonParser.parse(IOUtils.toString(inputStream, Charsets.UTF_8)).getAsJsonObject();
         String vertexName = JsonUtils.getRequiredString(jsonObject, strings[20]);
         String fragmentName = JsonUtils.getRequiredString(jsonObject, strings[17]);
         // Optional sections default to null, which the checks below treat as absent.
         JsonArray jsonArray = JsonUtils.getJsonArrayOrDefault(jsonObject, strings[22], (JsonArray)null);
         int i;
         Iterator iterator;
         JsonElement element;
         if (jsonArray != null) {
            i = 0;

            for(iterator = jsonArray.iterator(); iterator.hasNext(); ++i) {
               element = (JsonElement)iterator.next();

               try {
                  this.parseAttribute(element);
               } catch (Exception e) {
                  ShaderException exception = ShaderException.fromException(e);
                  // Adds the zero-based position of the failing entry to the error, e.g. 2 for the
                  // third entry.
                  exception.addContext(strings[26] + i + "");
                  inputStream.close();
                  inputStream = null;
                  throw exception;
               }
            }
         }

         jsonArray = JsonUtils.getJsonArrayOrDefault(jsonObject, strings[19], (JsonArray)null);
         if (jsonArray != null) {
            i = 0;
            // Only the names are filled here; locations need a linked program and are added at the
            // end of the try.
            this.attributeLocations = Lists.newArrayListWithCapacity(jsonArray.size());
            this.attributeNames = Lists.newArrayListWithCapacity(jsonArray.size());

            for(iterator = jsonArray.iterator(); iterator.hasNext(); ++i) {
               element = (JsonElement)iterator.next();

               try {
                  this.attributeNames.add(JsonUtils.getString(element, strings[25]));
               } catch (Exception e) {
                  ShaderException exception = ShaderException.fromException(e);
                  exception.addContext(strings[18] + i + "");
                  inputStream.close();
                  inputStream = null;
                  throw exception;
               }
            }
         } else {
            // Both stay null when no attribute array exists, and the location lookup after linking
            // is then skipped.
            this.attributeLocations = null;
            this.attributeNames = null;
         }

         JsonArray jsonArray1 = JsonUtils.getJsonArrayOrDefault(jsonObject, strings[28], (JsonArray)null);
         int index;
         Iterator arrayIterator;
         if (jsonArray1 != null) {
            index = 0;
            arrayIterator = jsonArray1.iterator();

            while(arrayIterator.hasNext()) {
               element = (JsonElement)arrayIterator.next();

               try {
                  this.parseUniform(element);
               } catch (Exception e) {
                  ShaderException error = ShaderException.fromException(e);
                  error.addContext(strings[24] + index + "");
                  inputStream.close();
                  inputStream = null;
                  throw error;
               }

               // Incremented after a successful parse, so a failure reports the position of the
               // entry that failed.
               ++index;
            }
         }

         // A null object is passed to RenderState.parse when the section is missing.
         this.renderState = RenderState.parse(JsonUtils.getJsonObjectOrDefault(jsonObject, strings[27], (JsonObject)null));
         this.cullFaceEnabled = JsonUtils.getBooleanOrDefault(jsonObject, strings[21], true);
         // Both shaders must be loaded before the program is created and linked, and linkUniforms
         // needs the linked program because glGetUniformLocation queries it.
         this.vertexShader = Shader.load(resourceManager, Shader.Type.VERTEX, vertexName);
         this.fragmentShader = Shader.load(resourceManager, Shader.Type.FRAGMENT, fragmentName);
         this.programId = ShaderLinker.getInstance().createProgram();
         ShaderLinker.getInstance().link(this);
         this.linkUniforms();
         if (this.attributeNames != null) {
            for(arrayIterator = this.attributeNames.iterator(); arrayIterator.hasNext(); ) {
               String attributeName = (String)arrayIterator.next();
               // glGetAttribLocation gives -1 for names that are not active attributes, and that
               // value is stored unchanged.
               int attributeLocation = GL20.glGetAttribLocation(this.programId, attributeName);
               this.attributeLocations.add(attributeLocation);
            }
         }

      } catch (Exception e) {
         // Every failure, including ShaderExceptions raised above, is tagged with the resource
         // path before leaving the constructor.
         ShaderException shaderException1 = ShaderException.fromException(e);
         shaderException1.setFileName(resourceLocation.getPath());
         throw shaderException1;
      } finally {
         IOUtils.closeQuietly(inputStream);
      }

      // Runs only after construction succeeded; setSampler calls the same hook again.
      this.onLinked();
   }

   public void release() {
      // Deletion is delegated to the linker that created and linked the program.
      ShaderLinker.getInstance().delete(this);
   }

   public void unbind() {
      GL20.glUseProgram(0);
      // Clearing the cache makes the next bind reissue glUseProgram and resync culling.
      currentProgram = -1;
      cullEnabledState = true;
      int i = 0;

      for(int count = this.uniformLocations.size(); i < count; ++i) {
         if (this.uniformValues.get(this.uniformNames.get(i)) != null) {
            // 33984 is GL_TEXTURE0, so unit i is cleared only for samplers that currently hold a
            // source.
            GL13.glActiveTexture(33984 + i);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
         }
      }

   }

   public void bind() {
      // Render state is applied on every call, even when the program is already current.
      this.renderState.apply();
      // Skips a redundant glUseProgram when this program is already the one cached as current.
      if (this.programId != currentProgram) {
         GL20.glUseProgram(this.programId);
         currentProgram = this.programId;
      }

      // Culling is changed only when the cached state differs from this program's flag.
      if (cullEnabledState != this.cullFaceEnabled) {
         cullEnabledState = this.cullFaceEnabled;
         if (this.cullFaceEnabled) {
            GL11.glEnable(GL11.GL_CULL_FACE);
         } else {
            GL11.glDisable(GL11.GL_CULL_FACE);
         }
      }

      int i = 0;

      for(int count = this.uniformLocations.size(); i < count; ++i) {
         if (this.uniformValues.get(this.uniformNames.get(i)) != null) {
            // Sampler i uses texture unit GL_TEXTURE0 + i, e.g. the third sampler uses unit 2.
            GL13.glActiveTexture(33984 + i);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            Object source = this.uniformValues.get(this.uniformNames.get(i));
            // -1 marks a source of an unrecognized type; such a sampler is left unbound and its
            // uniform unset.
            int textureId = -1;
            if (source instanceof Framebuffer) {
               textureId = ((Framebuffer)source).framebufferTexture;
            } else if (source instanceof Writable) {
               // For a Writable source, the value of size() is used as the texture id.
               textureId = ((Writable)source).size();
            } else if (source instanceof Integer) {
               textureId = ((Integer)source).intValue();
            }

            if (textureId != -1) {
               GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
               // The sampler uniform is pointed at unit i, looking up its location by name on each
               // bind.
               GL20.glUniform1i(GL20.glGetUniformLocation(this.programId, (CharSequence)this.uniformNames.get(i)), i);
            }
         }
      }

      Iterator iterator = this.uniforms.iterator();

      while(iterator.hasNext()) {
         Uniform uniform = (Uniform)iterator.next();
         // Uniforms that linkUniforms could not locate are still asked to upload.
         uniform.upload();
      }

   }

   /**
    * Empty hook, called after construction and after each setSampler.
    */
   public void onLinked() {
   }

   /**
    * Returns null both for unknown names and for uniforms that got no location.
    */
   public Uniform findUniform(String name) {
      return this.uniformsByName.containsKey(name)?(Uniform)this.uniformsByName.get(name):null;
   }

   public Uniform getUniformOrDefault(String name) {
      // Gives the shared NullUniform instead of null when the name has no located uniform.
      return this.uniformsByName.containsKey(name)?(Uniform)this.uniformsByName.get(name):defaultUniform;
   }

   private void linkUniforms() {
      // Removing at index and then stepping back keeps the scan correct: with names [a, b, c] and
      // b missing, b is removed at index 1 and the next pass checks c at index 1, leaving
      // uniformLocations aligned with the remaining names.
      for(int index = 0; index < this.uniformNames.size(); ++index) {
         String uniformName = (String)this.uniformNames.get(index);
         int location = GL20.glGetUniformLocation(this.programId, uniformName);
         if (location == -1) {
            logger.warn(strings[12] + this.name + strings[15] + uniformName + strings[11]);
            // The sampler's source is dropped too, so bind never binds a texture for it.
            this.uniformValues.remove(uniformName);
            this.uniformNames.remove(index);
            --index;
         } else {
            this.uniformLocations.add(location);
         }
      }

      Iterator iterator = this.uniforms.iterator();

      while(iterator.hasNext()) {
         Uniform uniform = (Uniform)iterator.next();
         String uniformName = uniform.getName();
         int location = GL20.glGetUniformLocation(this.programId, uniformName);
         if (location == -1) {
            // A uniform without a location is only logged; it stays in uniforms but is not added
            // to uniformsByName.
            logger.warn(strings[16] + uniformName + strings[14] + strings[13]);
         } else {
            this.uniformHandles.add(location);
            uniform.setLocation(location);
            this.uniformsByName.put(uniformName, uniform);
         }
      }

   }

   private void parseAttribute(JsonElement attribute) {
      JsonObject jsonObject = JsonUtils.getJsonObject(attribute, strings[1]);
      String string = JsonUtils.getRequiredString(jsonObject, strings[2]);
      // Without that string property the name gets a null entry in uniformValues; with it, only
      // the name is recorded, and in both cases bind needs a non-null source set through
      // setSampler.
      if (!JsonUtils.isStringProperty(jsonObject, strings[0])) {
         this.uniformValues.put(string, (Object)null);
         this.uniformNames.add(string);
      } else {
         this.uniformNames.add(string);
      }

   }

   public void setSampler(String name, Object source) {
      if (this.uniformValues.containsKey(name)) {
         this.uniformValues.remove(name);
      }

      // Replaces any earlier source; bind reads only names in uniformNames, so a source stored
      // under any other name is never bound.
      this.uniformValues.put(name, source);
      this.onLinked();
   }

   private void parseUniform(JsonElement element) throws ShaderException {
      JsonObject jsonObject = JsonUtils.getJsonObject(element, strings[9]);
      String string = JsonUtils.getRequiredString(jsonObject, strings[2]);
      int i = Uniform.parseType(JsonUtils.getRequiredString(jsonObject, strings[7]));
      int j = JsonUtils.getRequiredInt(jsonObject, strings[8]);
      // At least 16 slots, so reading indices 0 to 3 below is always in range and a 4x4 matrix
      // fits; unused slots stay 0.
      float[] fArray = new float[Math.max(j, 16)];
      JsonArray jsonArray = JsonUtils.getRequiredJsonArray(jsonObject, strings[6]);
      // The value array must hold exactly the declared count or a single value: count 3 with 2
      // values throws, count 3 with 1 value is accepted, and an empty array leaves all values 0.
      if (jsonArray.size() != j && jsonArray.size() > 1) {
         throw new ShaderException(strings[5] + j + strings[4] + jsonArray.size() + "");
      } else {
         int i2 = 0;

         for(Iterator iterator = jsonArray.iterator(); iterator.hasNext(); ++i2) {
            JsonElement valueElement = (JsonElement)iterator.next();

            try {
               fArray[i2] = JsonUtils.getFloat(valueElement, strings[3]);
            } catch (Exception e) {
               ShaderException exception = ShaderException.fromException(e);
               exception.addContext(strings[10] + i2 + "");
               throw exception;
            }
         }

         // A single value fills every slot, e.g. count 3 with [0.5] gives 0.5, 0.5, 0.5.
         if (j > 1 && jsonArray.size() == 1) {
            for(i2 = 1; i2 < j; ++i2) {
               fArray[i2] = fArray[0];
            }
         }

         // For type codes below 8 with a count of 2 to 4, the count minus one is added to the type
         // code, e.g. code 4 with count 3 becomes 6; otherwise the code is unchanged.
         i2 = j > 1 && j <= 4 && i < 8?j - 1:0;
         Uniform uniform = new Uniform(string, i + i2, j, this);
         // Codes 0 to 3 take the first four values truncated to int, codes 4 to 7 take them as
         // floats, and higher codes take the whole array.
         if (i <= 3) {
            uniform.setInts((int)fArray[0], (int)fArray[1], (int)fArray[2], (int)fArray[3]);
         } else if (i <= 7) {
            uniform.setFloats(fArray[0], fArray[1], fArray[2], fArray[3]);
         } else {
            uniform.setValues(fArray);
         }

         this.uniforms.add(uniform);
      }
   }

   public Shader getVertexShader() {
      return this.vertexShader;
   }

   public Shader getFragmentShader() {
      return this.fragmentShader;
   }

   public int getProgramId() {
      return this.programId;
   }
}
