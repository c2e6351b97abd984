<%@ include file="nav.jspf" %>
<h1>Product <s:property value="product.name"/></h1>
<form action="product_execute.action" method="post" enctype="multipart/form-data">
  <s:hidden name="product.id"/>
  <p>Name <s:textfield name="product.name"/> Order <s:textfield name="product.seqNo"/> Online <s:checkbox name="product.status"/></p>
  <h3>Prices</h3>
  <s:iterator value="pricesByProduct">
    <p><s:property value="size.width"/>X<s:property value="size.height"/>
      <input name="price<s:property value="id"/>" value="<s:property value="price"/>"></p>
  </s:iterator>
  <h3>Attachment</h3>
  <s:if test="product.attachment != null">
    <input type="hidden" name="product.attachmentId" value="<s:property value="product.attachment.id"/>">
    <input type="hidden" name="product.attachmentFileName" value="<s:property value="product.attachment.fileName"/>">
    <p><s:property value="product.attachment.fileName"/> <label><input type="checkbox" name="removeAttachment" value="1"> remove it, or replace it with the file below</label></p>
  </s:if>
  <p><input type="file" name="fileAttachment"></p>
  <button>Save</button> <button name="delete" value="delete">Delete</button>
</form>
