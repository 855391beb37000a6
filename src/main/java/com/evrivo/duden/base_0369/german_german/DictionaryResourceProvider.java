/*
 * Gives callers embedded dictionary media by key, reading each stream from the engine when the
 * engine supports multimedia. If it does not, or the engine raises a resource error, the caller
 * gets null.
 */
package com.evrivo.duden.base_0369.german_german;

import com.evrivo.engine.IMultimediaDictionary;
import com.evrivo.engine.sldExceptionResource;

import java.io.InputStream;

final class DictionaryResourceProvider
  implements IResourceProvider
{
  final Dictionary dictionary;

  DictionaryResourceProvider(Dictionary dictionary)
  {
    this.dictionary = dictionary;
  }

  // Resource key: four-character type followed by a hexadecimal index.
  @Override
  public final InputStream openResource(String key)
  {
    if (this.dictionary.engine instanceof IMultimediaDictionary)
    {
      try
      {
        String type = key.substring(0, 4);
        // The characters after the four-character type are parsed in base 16, so a key ending in
        // "1a" gives index 26.
        int index = Integer.parseInt(key.substring(4), 16);
        return ((IMultimediaDictionary)this.dictionary.engine).getResourceInputStream(type, index);
      }
      catch (sldExceptionResource e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  public final String getMimeType()
  {
    // Every resource is reported with this one MIME type, whatever type code its key carries.
    return "image/jpg";
  }
}
