package com.evrivo.duden.base_0369.german_german;

import java.io.InputStream;

/**
 * Opens a resource of the dictionary base by its key and names its MIME type.
 */
interface IResourceProvider
{
  InputStream openResource(String key);

  String getMimeType();
}
