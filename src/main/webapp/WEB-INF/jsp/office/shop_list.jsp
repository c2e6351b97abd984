<%@ include file="nav.jspf" %>
<h1>Shops</h1>
<form action="shop_copy.action" method="post">
<table border="1">
  <tr><th></th><th>Name</th><th>Begins</th><th>Ends</th><th>Created</th><th>Modified</th></tr>
  <s:iterator value="shopList">
    <tr><td><input type="checkbox" name="selectedShopIds" value="<s:property value="id"/>"></td>
      <td><a href="shop_edit.action?shop.id=<s:property value="id"/>"><s:property value="name"/></a></td>
      <td><s:date name="beginDate" format="yyyy-MM-dd"/></td><td><s:date name="endDate" format="yyyy-MM-dd"/></td>
      <td><s:date name="createdDate" format="yyyy-MM-dd HH:mm"/></td><td><s:date name="lastModifiedDate" format="yyyy-MM-dd HH:mm"/></td></tr>
  </s:iterator>
</table>
<a href="shop_edit.action">New</a> <button>Copy the ticked shop</button>
</form>
