<%@ include file="nav.jspf" %>
<h1>Products</h1>
<form action="product_copy.action" method="post">
<table border="1">
  <tr><th></th><th>Name</th><th>Order</th><th>Online</th><th>Attachment</th></tr>
  <s:iterator value="productList">
    <tr><td><input type="checkbox" name="selectedProductIds" value="<s:property value="id"/>"></td>
      <td><a href="product_edit.action?product.id=<s:property value="id"/>"><s:property value="name"/></a></td>
      <td><s:property value="seqNo"/></td><td><s:property value="status"/></td><td><s:property value="attachment.fileName"/></td></tr>
  </s:iterator>
</table>
<a href="product_edit.action">New</a> <button>Copy the ticked product</button>
</form>
