<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>Upload photos</title></head><body>
<h1><s:property value="product.name"/>: upload your photos</h1>
<form action="savePhotos.action" method="post" enctype="multipart/form-data">
  <input type="file" name="photoFile" accept="image/jpeg" multiple required> <button>Upload</button>
</form>
<p><a href="choose.action">Go on with the photos already uploaded</a></p>
</body></html>
